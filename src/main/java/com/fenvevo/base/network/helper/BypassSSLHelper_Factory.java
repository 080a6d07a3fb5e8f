/*
 * Dagger factory that builds BypassSSLHelper objects from a ConfigProvider and a FeatureUtils.
 * create() wraps the two providers in a factory. Each get() pulls one value from each provider and
 * passes them to newInstance(), which calls the constructor, so every get() returns a new helper.
 * Every method first fetches the class-wide JaCoCo probe array from the Condy0 holder and marks
 * its slots as it runs; all instances share that one array.
 */
package com.fenvevo.base.network.helper;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.featureflag.FeatureUtils;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class BypassSSLHelper_Factory implements Factory<BypassSSLHelper> {
  /**
   * Providers are stored unresolved, and their values are read only when get() runs.
   */
  private final Provider<ConfigProvider> configProvider;

  private final Provider<FeatureUtils> featureUtilsProvider;

  public BypassSSLHelper_Factory(Provider<ConfigProvider> configProvider,
      Provider<FeatureUtils> featureUtilsProvider) {
    boolean[] $jacocoInit = (boolean[]) BypassSSLHelper_Factory$$ExternalSynthetic$Condy0.get();
    $jacocoInit[0] = true;
    this.configProvider = configProvider;
    this.featureUtilsProvider = featureUtilsProvider;
    $jacocoInit[1] = true;
  }

  public static BypassSSLHelper_Factory create(Provider<ConfigProvider> configProvider,
      Provider<FeatureUtils> featureUtilsProvider) {
    boolean[] $jacocoInit = (boolean[]) BypassSSLHelper_Factory$$ExternalSynthetic$Condy0.get();
    BypassSSLHelper_Factory factory = new BypassSSLHelper_Factory(configProvider, featureUtilsProvider);
    $jacocoInit[2] = true;
    return factory;
  }

  /**
   * Static path that needs no providers, for callers that already hold both dependencies; get()
   * also builds through it.
   */
  public static BypassSSLHelper newInstance(ConfigProvider configProvider,
      FeatureUtils featureUtils) {
    boolean[] $jacocoInit = (boolean[]) BypassSSLHelper_Factory$$ExternalSynthetic$Condy0.get();
    BypassSSLHelper bypassSSLHelper = new BypassSSLHelper(configProvider, featureUtils);
    $jacocoInit[3] = true;
    return bypassSSLHelper;
  }

  @Override
  public BypassSSLHelper get() {
    boolean[] $jacocoInit = (boolean[]) BypassSSLHelper_Factory$$ExternalSynthetic$Condy0.get();
    $jacocoInit[4] = true;
    // Both providers are resolved on every call, so each helper gets whatever the providers supply
    // at that moment.
    BypassSSLHelper bypassSSLHelper = newInstance(configProvider.get(), featureUtilsProvider.get());
    $jacocoInit[5] = true;
    return bypassSSLHelper;
  }

  // Bootstrap that supplies the JaCoCo probe array through the Condy0 holder.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // The last argument, 8, is the number of probe slots and must exceed every index this class
    // writes, the highest being 5.
    return Offline.getProbes(-118091286968552271L, "com/fenvevo/base/network/helper/BypassSSLHelper_Factory", 8);
  }
}
