/*
 * Builds MerchantEnvironmentModifier objects from a UserDetailsProvider provider and an
 * EnvironmentHandler provider, passing each to the modifier as a Lazy. Calls flow from get() to
 * provide(), which wraps both providers with DoubleCheck.lazy, and on to the static newInstance
 * that runs the constructor. create() merely stores the two providers in a new factory; nothing is
 * resolved until the modifier asks its Lazy values.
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
public final class MerchantEnvironmentModifier_Factory implements Factory {
  // Both provider fields are final and read on every provide() call; the factory keeps no instance
  // it built.
  private final Provider<UserDetailsProvider> userDetailsProvider;

  private final Provider<EnvironmentHandler> environmentHandlerProvider;

  public MerchantEnvironmentModifier_Factory(
      Provider<UserDetailsProvider> userDetailsProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
      boolean[] $jacocoInit = (boolean[]) MerchantEnvironmentModifier_Factory_Probes.get();
      $jacocoInit[0] = true;
      this.userDetailsProvider = userDetailsProvider;
      this.environmentHandlerProvider = environmentHandlerProvider;
      $jacocoInit[1] = true;
  }

  public static MerchantEnvironmentModifier_Factory create(
      Provider<UserDetailsProvider> userDetailsProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
      boolean[] $jacocoInit = (boolean[]) MerchantEnvironmentModifier_Factory_Probes.get();
      MerchantEnvironmentModifier_Factory merchantEnvironmentModifier_Factory = new MerchantEnvironmentModifier_Factory(userDetailsProvider, environmentHandlerProvider);
      $jacocoInit[2] = true;
      return merchantEnvironmentModifier_Factory;
  }

  public static MerchantEnvironmentModifier newInstance(
      Lazy<UserDetailsProvider> userDetailsProvider,
      Lazy<EnvironmentHandler> environmentHandlerProvider) {
      boolean[] $jacocoInit = (boolean[]) MerchantEnvironmentModifier_Factory_Probes.get();
      MerchantEnvironmentModifier merchantEnvironmentModifier = new MerchantEnvironmentModifier(userDetailsProvider, environmentHandlerProvider);
      // Probe 3 is marked only after the constructor returns, so a constructor that throws leaves
      // it false.
      $jacocoInit[3] = true;
      return merchantEnvironmentModifier;
  }

  @Override
  public Object get() {
      boolean[] $jacocoInit = (boolean[]) MerchantEnvironmentModifier_Factory_Probes.get();
      $jacocoInit[6] = true;
      MerchantEnvironmentModifier merchantEnvironmentModifier = provide();
      $jacocoInit[7] = true;
      return merchantEnvironmentModifier;
  }

  public MerchantEnvironmentModifier provide() {
      boolean[] $jacocoInit = (boolean[]) MerchantEnvironmentModifier_Factory_Probes.get();
      $jacocoInit[4] = true;
      // DoubleCheck.lazy memoizes per wrapper: a modifier calling get() on its UserDetailsProvider
      // handle three times resolves the provider once, but every provide() call starts new
      // wrappers and thus new caches.
      MerchantEnvironmentModifier newInstance = newInstance(DoubleCheck.lazy(userDetailsProvider), DoubleCheck.lazy(environmentHandlerProvider));
      $jacocoInit[5] = true;
      return newInstance;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(2514107174481027344L,
        "com/fenvevo/base/analytics/observability/modifiers/MerchantEnvironmentModifier_Factory", 8);
  }
}
