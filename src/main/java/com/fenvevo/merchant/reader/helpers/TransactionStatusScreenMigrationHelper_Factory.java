/*
 * Produces TransactionStatusScreenMigrationHelper objects for Dagger from providers of
 * TxResultApi, TransactionStatusScreenFeatureFlag and TransactionSuccessScreenFactory. Those last
 * two types are what the neighbouring factories in this package construct. get calls
 * createInstance, which resolves all three providers on each call and hands the values to the
 * static newInstance, the only place in this class that invokes the helper's constructor. Every
 * method fetches the probe array from TransactionStatusScreenMigrationHelperProbes and marks its
 * own slots.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.txresult.api.TxResultApi;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class TransactionStatusScreenMigrationHelper_Factory implements Factory {
  private final Provider<TxResultApi> txResultApiProvider;

  /**
   * Yields the TransactionStatusScreenFeatureFlag type that
   * TransactionStatusScreenFeatureFlag_Factory builds.
   */
  private final Provider<TransactionStatusScreenFeatureFlag> transactionStatusScreenFeatureFlagProvider;

  private final Provider<TransactionSuccessScreenFactory> transactionSuccessScreenFactoryProvider;

  public TransactionStatusScreenMigrationHelper_Factory(Provider<TxResultApi> txResultApiProvider,
      Provider<TransactionStatusScreenFeatureFlag> transactionStatusScreenFeatureFlagProvider,
      Provider<TransactionSuccessScreenFactory> transactionSuccessScreenFactoryProvider) {
    // The probe array is shared by all instances of this factory, so slots 0 and 1 record that
    // some constructor ran, not which one.
    boolean[] $jacocoInit = (boolean[]) TransactionStatusScreenMigrationHelperProbes.get();
    $jacocoInit[0] = true;
    this.txResultApiProvider = txResultApiProvider;
    this.transactionStatusScreenFeatureFlagProvider = transactionStatusScreenFeatureFlagProvider;
    this.transactionSuccessScreenFactoryProvider = transactionSuccessScreenFactoryProvider;
    $jacocoInit[1] = true;
  }

  public static TransactionStatusScreenMigrationHelper_Factory create(
      Provider<TxResultApi> txResultApiProvider,
      Provider<TransactionStatusScreenFeatureFlag> transactionStatusScreenFeatureFlagProvider,
      Provider<TransactionSuccessScreenFactory> transactionSuccessScreenFactoryProvider) {
    boolean[] $jacocoInit = (boolean[]) TransactionStatusScreenMigrationHelperProbes.get();
    TransactionStatusScreenMigrationHelper_Factory transactionStatusScreenMigrationHelper_Factory = new TransactionStatusScreenMigrationHelper_Factory(txResultApiProvider, transactionStatusScreenFeatureFlagProvider, transactionSuccessScreenFactoryProvider
        );
    $jacocoInit[2] = true;
    return transactionStatusScreenMigrationHelper_Factory;
  }

  public static TransactionStatusScreenMigrationHelper newInstance(TxResultApi txResultApi,
      TransactionStatusScreenFeatureFlag transactionStatusScreenFeatureFlag,
      TransactionSuccessScreenFactory transactionSuccessScreenFactory) {
    boolean[] $jacocoInit = (boolean[]) TransactionStatusScreenMigrationHelperProbes.get();
    // Arguments go to the constructor in the order received, with no checks or caching in between.
    TransactionStatusScreenMigrationHelper transactionStatusScreenMigrationHelper = new TransactionStatusScreenMigrationHelper(txResultApi, transactionStatusScreenFeatureFlag, transactionSuccessScreenFactory);
    $jacocoInit[3] = true;
    return transactionStatusScreenMigrationHelper;
  }

  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) TransactionStatusScreenMigrationHelperProbes.get();
    // If createInstance throws, slot 6 stays set while slot 7 does not, which shows where the call
    // stopped.
    $jacocoInit[6] = true;
    TransactionStatusScreenMigrationHelper instance = createInstance();
    $jacocoInit[7] = true;
    return instance;
  }

  public TransactionStatusScreenMigrationHelper createInstance() {
    boolean[] $jacocoInit = (boolean[]) TransactionStatusScreenMigrationHelperProbes.get();
    $jacocoInit[4] = true;
    // Each call asks every provider again, so a new helper is returned each time, built from
    // whatever the providers give at that moment.
    TransactionStatusScreenMigrationHelper transactionStatusScreenMigrationHelper = newInstance(txResultApiProvider.get(), transactionStatusScreenFeatureFlagProvider.get(), transactionSuccessScreenFactoryProvider.get());
    $jacocoInit[5] = true;
    return transactionStatusScreenMigrationHelper;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // Requests the eight-entry JaCoCo probe array for this class. The three parameters are
    // ignored.
    return Offline.getProbes(5713008813469620676L, "com/fenvevo/merchant/reader/helpers/TransactionStatusScreenMigrationHelper_Factory", 8);
  }
}
