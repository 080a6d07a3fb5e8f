/*
 * Builds MerchantEnvironmentMetricModifier objects from two providers, one for UserDetailsProvider
 * and one for EnvironmentHandler, handing the modifier Lazy wrappers instead of resolved values.
 * The get() entry point defers to provide(), which wraps each provider with DoubleCheck.lazy and
 * passes both to the static newInstance. Neither dependency is fetched while the modifier is
 * built; each is resolved only when the modifier first calls get() on its Lazy.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.base.common.config.UserDetailsProvider;
import com.fenvevo.base.common.environment.EnvironmentHandler;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MerchantEnvironmentMetricModifier_Factory implements Factory {
  private final Provider<UserDetailsProvider> userDetailsProvider;

  private final Provider<EnvironmentHandler> environmentHandlerProvider;

  public MerchantEnvironmentMetricModifier_Factory(
      Provider<UserDetailsProvider> userDetailsProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
      boolean[] $jacocoInit = (boolean[]) MerchantEnvironmentMetricModifier_Factory_Probes.get();
      $jacocoInit[0] = true;
      this.userDetailsProvider = userDetailsProvider;
      this.environmentHandlerProvider = environmentHandlerProvider;
      $jacocoInit[1] = true;
  }

  public static MerchantEnvironmentMetricModifier_Factory create(
      Provider<UserDetailsProvider> userDetailsProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
      boolean[] $jacocoInit = (boolean[]) MerchantEnvironmentMetricModifier_Factory_Probes.get();
      MerchantEnvironmentMetricModifier_Factory merchantEnvironmentMetricModifier_Factory = new MerchantEnvironmentMetricModifier_Factory(userDetailsProvider, environmentHandlerProvider);
      $jacocoInit[2] = true;
      return merchantEnvironmentMetricModifier_Factory;
  }

  // Takes Lazy handles, so the modifier decides when, or whether, each dependency is resolved.
  public static MerchantEnvironmentMetricModifier newInstance(
      Lazy<UserDetailsProvider> userDetailsProvider,
      Lazy<EnvironmentHandler> environmentHandlerProvider) {
      boolean[] $jacocoInit = (boolean[]) MerchantEnvironmentMetricModifier_Factory_Probes.get();
      MerchantEnvironmentMetricModifier merchantEnvironmentMetricModifier = new MerchantEnvironmentMetricModifier(userDetailsProvider, environmentHandlerProvider);
      $jacocoInit[3] = true;
      return merchantEnvironmentMetricModifier;
  }

  @Override
  public Object get() {
      boolean[] $jacocoInit = (boolean[]) MerchantEnvironmentMetricModifier_Factory_Probes.get();
      // A full get() marks probes 6, 4, 5 and 7 in that order; since each probe is set after the
      // step before it, an exception from newInstance leaves 5 and 7 unset.
      $jacocoInit[6] = true;
      MerchantEnvironmentMetricModifier merchantEnvironmentMetricModifier = provide();
      $jacocoInit[7] = true;
      return merchantEnvironmentMetricModifier;
  }

  public MerchantEnvironmentMetricModifier provide() {
      boolean[] $jacocoInit = (boolean[]) MerchantEnvironmentMetricModifier_Factory_Probes.get();
      $jacocoInit[4] = true;
      // Each call makes fresh Lazy wrappers, so two modifiers from this factory never share a
      // cached value; within one modifier, DoubleCheck resolves its provider at most once and
      // returns the same object on later get() calls.
      MerchantEnvironmentMetricModifier newInstance = newInstance(DoubleCheck.lazy(userDetailsProvider), DoubleCheck.lazy(environmentHandlerProvider));
      $jacocoInit[5] = true;
      return newInstance;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(2134623102998630869L,
        "com/fenvevo/base/analytics/observability/modifiers/MerchantEnvironmentMetricModifier_Factory", 8);
  }
}
