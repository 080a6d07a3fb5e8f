/*
 * Builds MergedCheckoutFeatureFlag objects for Dagger from three injected providers, for
 * CardReaderHelper, RemoteConfig and ConfigProvider, recording JaCoCo coverage along the way.
 * create() wraps the providers in a new factory each time it is called. get() goes through
 * createFlag(), which draws one value from each provider per call and hands them to the static
 * newInstance(), which invokes the MergedCheckoutFeatureFlag constructor. The EndpointResolver
 * factory shown here takes a provider of this flag type as one of its inputs.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.ConfigProvider;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class MergedCheckoutFeatureFlag_Factory implements Factory {
   /**
    * The three provider fields are fixed at construction and read on each createFlag call, so
    * every flag built gets whatever the providers return at that moment.
    */
   private final Provider<CardReaderHelper> cardReaderHelperProvider;
   private final Provider<RemoteConfig> remoteConfigProvider;
   private final Provider<ConfigProvider> configProvider;

   public MergedCheckoutFeatureFlag_Factory(Provider<CardReaderHelper> cardReaderHelperProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<ConfigProvider> configProvider) {
      boolean[] probes = (boolean[]) MergedCheckoutFeatureFlag_FactoryProbes.get();
      probes[0] = true;
      this.cardReaderHelperProvider = cardReaderHelperProvider;
      this.remoteConfigProvider = remoteConfigProvider;
      this.configProvider = configProvider;
      probes[1] = true;
   }

   @Override
   public Object get() {
      boolean[] probes = (boolean[]) MergedCheckoutFeatureFlag_FactoryProbes.get();
      // Probe 6 marks entry and probe 7 is reached only if createFlag returns normally.
      probes[6] = true;
      MergedCheckoutFeatureFlag flag = this.createFlag();
      probes[7] = true;
      return flag;
   }

   public MergedCheckoutFeatureFlag createFlag() {
      boolean[] probes = (boolean[]) MergedCheckoutFeatureFlag_FactoryProbes.get();
      // Set ahead of the provider calls, so a failing provider leaves probe 4 set and probe 5
      // unset.
      probes[4] = true;
      // Arguments are evaluated left to right: card reader helper, then remote config, then config
      // provider.
      MergedCheckoutFeatureFlag flag = newInstance(this.cardReaderHelperProvider.get(), this.remoteConfigProvider.get(), this.configProvider.get());
      probes[5] = true;
      return flag;
   }

   public static MergedCheckoutFeatureFlag_Factory create(Provider<CardReaderHelper> cardReaderHelperProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<ConfigProvider> configProvider) {
      boolean[] probes = (boolean[]) MergedCheckoutFeatureFlag_FactoryProbes.get();
      // Returns a new factory per call, bound to exactly these three providers.
      MergedCheckoutFeatureFlag_Factory factory = new MergedCheckoutFeatureFlag_Factory(cardReaderHelperProvider, remoteConfigProvider, configProvider);
      probes[2] = true;
      return factory;
   }

   public static MergedCheckoutFeatureFlag newInstance(CardReaderHelper cardReaderHelper, RemoteConfig remoteConfig, ConfigProvider configProvider) {
      boolean[] probes = (boolean[]) MergedCheckoutFeatureFlag_FactoryProbes.get();
      // Creates a fresh flag on each call with the dependencies given, bypassing the providers.
      MergedCheckoutFeatureFlag flag = new MergedCheckoutFeatureFlag(cardReaderHelper, remoteConfig, configProvider);
      probes[3] = true;
      return flag;
   }

   public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
      // Eight probe slots, indices 0 to 7, covering the constructor, create, newInstance,
      // createFlag and get.
      return Offline.getProbes(8826145946010640516L, "com/fenvevo/merchant/reader/helpers/MergedCheckoutFeatureFlag_Factory", 8);
   }
}
