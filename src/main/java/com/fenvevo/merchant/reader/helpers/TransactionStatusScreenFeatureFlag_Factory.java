/*
 * Supplies TransactionStatusScreenFeatureFlag objects to Dagger, built from five providers: remote
 * config, FeatureUtils, Gson, user details and config. The static create bundles the providers
 * into a factory, while newInstance calls the constructor directly with values that are already
 * resolved. get goes through createInstance, which reads each provider once per call, in the
 * constructor's parameter order, and forwards the results to newInstance. Each method records that
 * it ran in the probe array shared through TransactionStatusScreenFeatureFlagProbes.
 */
package com.fenvevo.merchant.reader.helpers;

import com.google.gson.Gson;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.UserDetailsProvider;
import com.fenvevo.base.common.featureflag.FeatureUtils;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class TransactionStatusScreenFeatureFlag_Factory implements Factory {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<FeatureUtils> featureUtilsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserDetailsProvider> userDetailsProvider;

  private final Provider<ConfigProvider> configProvider;

  public TransactionStatusScreenFeatureFlag_Factory(Provider<RemoteConfig> remoteConfigProvider,
      Provider<FeatureUtils> featureUtilsProvider, Provider<Gson> gsonProvider,
      Provider<UserDetailsProvider> userDetailsProvider, Provider<ConfigProvider> configProvider) {
    // The cast holds because the probes holder returns exactly what $jacocoInit yields, a boolean
    // array.
    boolean[] $jacocoInit = (boolean[]) TransactionStatusScreenFeatureFlagProbes.get();
    $jacocoInit[0] = true;
    this.remoteConfigProvider = remoteConfigProvider;
    this.featureUtilsProvider = featureUtilsProvider;
    this.gsonProvider = gsonProvider;
    this.userDetailsProvider = userDetailsProvider;
    this.configProvider = configProvider;
    $jacocoInit[1] = true;
  }

  public static TransactionStatusScreenFeatureFlag_Factory create(
      Provider<RemoteConfig> remoteConfigProvider, Provider<FeatureUtils> featureUtilsProvider,
      Provider<Gson> gsonProvider, Provider<UserDetailsProvider> userDetailsProvider,
      Provider<ConfigProvider> configProvider) {
    boolean[] $jacocoInit = (boolean[]) TransactionStatusScreenFeatureFlagProbes.get();
    TransactionStatusScreenFeatureFlag_Factory transactionStatusScreenFeatureFlag_Factory = new TransactionStatusScreenFeatureFlag_Factory(remoteConfigProvider, featureUtilsProvider, gsonProvider, userDetailsProvider, configProvider
        );
    $jacocoInit[2] = true;
    return transactionStatusScreenFeatureFlag_Factory;
  }

  public static TransactionStatusScreenFeatureFlag newInstance(RemoteConfig remoteConfig,
      FeatureUtils featureUtils, Gson gson, UserDetailsProvider userDetailsProvider,
      ConfigProvider configProvider) {
    boolean[] $jacocoInit = (boolean[]) TransactionStatusScreenFeatureFlagProbes.get();
    // No null checks happen here, so any null argument is passed straight to the constructor.
    TransactionStatusScreenFeatureFlag transactionStatusScreenFeatureFlag = new TransactionStatusScreenFeatureFlag(remoteConfig, featureUtils, gson, userDetailsProvider, configProvider) ;
    $jacocoInit[3] = true;
    return transactionStatusScreenFeatureFlag;
  }

  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) TransactionStatusScreenFeatureFlagProbes.get();
    // Slots 6 and 7 bracket the call to createInstance, whose own slots are 4 and 5. A completed
    // get therefore leaves all four slots set.
    $jacocoInit[6] = true;
    TransactionStatusScreenFeatureFlag instance = createInstance();
    $jacocoInit[7] = true;
    return instance;
  }

  public TransactionStatusScreenFeatureFlag createInstance() {
    boolean[] $jacocoInit = (boolean[]) TransactionStatusScreenFeatureFlagProbes.get();
    $jacocoInit[4] = true;
    // A new TransactionStatusScreenFeatureFlag is built on every call, because this factory keeps
    // no cached instance.
    TransactionStatusScreenFeatureFlag transactionStatusScreenFeatureFlag = newInstance(remoteConfigProvider.get(), featureUtilsProvider.get(), gsonProvider.get(), userDetailsProvider.get(), configProvider.get());
    $jacocoInit[5] = true;
    return transactionStatusScreenFeatureFlag;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // Returns this class's JaCoCo probes, sized for the eight slots indexed 0 to 7 above. The
    // lookup, name and type arguments are not used.
    return Offline.getProbes(-644761942173671421L, "com/fenvevo/merchant/reader/helpers/TransactionStatusScreenFeatureFlag_Factory", 8);
  }
}
