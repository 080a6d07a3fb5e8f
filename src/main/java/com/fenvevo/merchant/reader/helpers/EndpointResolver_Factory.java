/*
 * Builds EndpointResolver objects for Dagger from two injected providers, one for
 * MergedCheckoutFeatureFlag and one for EnvironmentHandler, while marking JaCoCo probes. Unlike
 * the no-argument factories, create() constructs a new factory each time, storing both providers.
 * get() calls createResolver(), which pulls one value from each provider and passes them to the
 * static newInstance(), which calls the EndpointResolver constructor. Whether repeated get() calls
 * share dependency objects depends entirely on what the providers return.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.base.common.environment.EnvironmentHandler;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class EndpointResolver_Factory implements Factory {
   /**
    * Both providers are final and set once in the constructor; they are queried on every
    * createResolver call, not at construction.
    */
   private final Provider<MergedCheckoutFeatureFlag> mergedCheckoutFeatureFlagProvider;
   private final Provider<EnvironmentHandler> environmentHandlerProvider;

   public EndpointResolver_Factory(Provider<MergedCheckoutFeatureFlag> mergedCheckoutFeatureFlagProvider, Provider<EnvironmentHandler> environmentHandlerProvider) {
      boolean[] probes = (boolean[]) EndpointResolver_FactoryProbes.get();
      probes[0] = true;
      this.mergedCheckoutFeatureFlagProvider = mergedCheckoutFeatureFlagProvider;
      this.environmentHandlerProvider = environmentHandlerProvider;
      probes[1] = true;
   }

   @Override
   public Object get() {
      boolean[] probes = (boolean[]) EndpointResolver_FactoryProbes.get();
      // Probe 6 on entry and probe 7 on normal return bracket the call to createResolver.
      probes[6] = true;
      EndpointResolver resolver = this.createResolver();
      probes[7] = true;
      return resolver;
   }

   public EndpointResolver createResolver() {
      boolean[] probes = (boolean[]) EndpointResolver_FactoryProbes.get();
      // Probe 4 is set before the providers are asked, so it stays set even if either provider
      // throws; probe 5 marks success.
      probes[4] = true;
      // Java evaluates the arguments left to right, so the feature flag provider is called before
      // the environment handler provider.
      EndpointResolver resolver = newInstance(this.mergedCheckoutFeatureFlagProvider.get(), this.environmentHandlerProvider.get());
      probes[5] = true;
      return resolver;
   }

   public static EndpointResolver_Factory create(Provider<MergedCheckoutFeatureFlag> mergedCheckoutFeatureFlagProvider, Provider<EnvironmentHandler> environmentHandlerProvider) {
      boolean[] probes = (boolean[]) EndpointResolver_FactoryProbes.get();
      // No singleton: each call returns a distinct factory bound to the given providers.
      EndpointResolver_Factory factory = new EndpointResolver_Factory(mergedCheckoutFeatureFlagProvider, environmentHandlerProvider);
      probes[2] = true;
      return factory;
   }

   public static EndpointResolver newInstance(MergedCheckoutFeatureFlag mergedCheckoutFeatureFlag, EnvironmentHandler environmentHandler) {
      boolean[] probes = (boolean[]) EndpointResolver_FactoryProbes.get();
      // Constructs a new resolver each time; the static form lets callers pass dependencies
      // directly without providers.
      EndpointResolver resolver = new EndpointResolver(mergedCheckoutFeatureFlag, environmentHandler);
      probes[3] = true;
      return resolver;
   }

   public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
      // Eight slots, indices 0 to 7, one more than the no-argument factories because the
      // constructor and createResolver use two each.
      return Offline.getProbes(-1712336553047830462L, "com/fenvevo/merchant/reader/helpers/EndpointResolver_Factory", 8);
   }
}
