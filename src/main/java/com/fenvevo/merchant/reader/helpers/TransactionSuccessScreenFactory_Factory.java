/*
 * Creates TransactionSuccessScreenFactory objects for Dagger from a single TxResultApi provider.
 * The static create wraps the provider in a factory, get and createInstance read it once per call
 * and pass the value to newInstance, and newInstance calls the constructor. Probes fetched from
 * TransactionSuccessScreenFactoryProbes are set as each method runs.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.txresult.api.TxResultApi;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class TransactionSuccessScreenFactory_Factory implements Factory {
  private final Provider<TxResultApi> txResultApiProvider;

  public TransactionSuccessScreenFactory_Factory(Provider<TxResultApi> txResultApiProvider) {
    boolean[] $jacocoInit = (boolean[]) TransactionSuccessScreenFactoryProbes.get();
    $jacocoInit[0] = true;
    this.txResultApiProvider = txResultApiProvider;
    $jacocoInit[1] = true;
  }

  public static TransactionSuccessScreenFactory_Factory create(
      Provider<TxResultApi> txResultApiProvider) {
    boolean[] $jacocoInit = (boolean[]) TransactionSuccessScreenFactoryProbes.get();
    TransactionSuccessScreenFactory_Factory transactionSuccessScreenFactory_Factory = new TransactionSuccessScreenFactory_Factory(txResultApiProvider);
    $jacocoInit[2] = true;
    return transactionSuccessScreenFactory_Factory;
  }

  public static TransactionSuccessScreenFactory newInstance(TxResultApi txResultApi) {
    boolean[] $jacocoInit = (boolean[]) TransactionSuccessScreenFactoryProbes.get();
    TransactionSuccessScreenFactory transactionSuccessScreenFactory = new TransactionSuccessScreenFactory(txResultApi);
    $jacocoInit[3] = true;
    return transactionSuccessScreenFactory;
  }

  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) TransactionSuccessScreenFactoryProbes.get();
    // Slots 6 and 7 bracket createInstance, whose own slots are 4 and 5, so a completed get leaves
    // all four set.
    $jacocoInit[6] = true;
    TransactionSuccessScreenFactory instance = createInstance();
    $jacocoInit[7] = true;
    return instance;
  }

  public TransactionSuccessScreenFactory createInstance() {
    boolean[] $jacocoInit = (boolean[]) TransactionSuccessScreenFactoryProbes.get();
    $jacocoInit[4] = true;
    // The provider is queried on every call, so if it yields fresh TxResultApi objects, each
    // instance gets its own.
    TransactionSuccessScreenFactory transactionSuccessScreenFactory = newInstance(txResultApiProvider.get());
    $jacocoInit[5] = true;
    return transactionSuccessScreenFactory;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // Returns this class's JaCoCo probe array with room for the eight indices used here. The three
    // parameters are not read.
    return Offline.getProbes(-3058271013788676059L, "com/fenvevo/merchant/reader/helpers/TransactionSuccessScreenFactory_Factory", 8);
  }
}
