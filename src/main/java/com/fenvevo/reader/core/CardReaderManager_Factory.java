/*
 * A Dagger factory for CardReaderManager that keeps four providers, for Context, EventBus,
 * RemoteConfig and ConfigProvider, and builds a fresh manager on every get() call. get() goes
 * through createManager(), which resolves all four providers and hands the results to the static
 * newInstance(). create() is the static way to build the factory itself. Each step marks a slot in
 * the coverage probe array obtained from CardReaderManager_FactoryProbes.
 */
package com.fenvevo.reader.core;

import android.content.Context;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.ConfigProvider;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;
import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class CardReaderManager_Factory implements Factory {
   /**
    * The providers are read only in createManager(), so none of them is resolved until a manager
    * is actually requested.
    */
   private final Provider<Context> contextProvider;
   private final Provider<EventBus> eventBusProvider;
   private final Provider<RemoteConfig> remoteConfigProvider;
   private final Provider<ConfigProvider> configProvider;

   /**
    * Eight probe slots are requested: the constructor uses 0 and 1, create 2, newInstance 3,
    * createManager 4 and 5, and get 6 and 7.
    */
   public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      String className = "com/fenvevo/reader/core/CardReaderManager_Factory";
      return Offline.getProbes(5740069933446037314L, className, 8);
   }

   public CardReaderManager_Factory(Provider<Context> contextProvider, Provider<EventBus> eventBusProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<ConfigProvider> configProvider) {
      boolean[] $jacocoInit = (boolean[]) CardReaderManager_FactoryProbes.get();
      $jacocoInit[0] = true;
      this.contextProvider = contextProvider;
      this.eventBusProvider = eventBusProvider;
      this.remoteConfigProvider = remoteConfigProvider;
      this.configProvider = configProvider;
      $jacocoInit[1] = true;
   }

   @Override
   public Object get() {
      boolean[] $jacocoInit = (boolean[]) CardReaderManager_FactoryProbes.get();
      $jacocoInit[6] = true;
      CardReaderManager manager = this.createManager();
      $jacocoInit[7] = true;
      return manager;
   }

   public static CardReaderManager_Factory create(Provider<Context> contextProvider, Provider<EventBus> eventBusProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<ConfigProvider> configProvider) {
      boolean[] $jacocoInit = (boolean[]) CardReaderManager_FactoryProbes.get();
      CardReaderManager_Factory factory = new CardReaderManager_Factory(contextProvider, eventBusProvider, remoteConfigProvider, configProvider);
      $jacocoInit[2] = true;
      return factory;
   }

   /**
    * Builds the manager from dependencies that are already resolved, without touching any
    * provider; the arguments go to the CardReaderManager constructor in the same order.
    */
   public static CardReaderManager newInstance(Context context, EventBus eventBus, RemoteConfig remoteConfig, ConfigProvider configProvider) {
      boolean[] $jacocoInit = (boolean[]) CardReaderManager_FactoryProbes.get();
      CardReaderManager manager = new CardReaderManager(context, eventBus, remoteConfig, configProvider);
      $jacocoInit[3] = true;
      return manager;
   }

   public CardReaderManager createManager() {
      boolean[] $jacocoInit = (boolean[]) CardReaderManager_FactoryProbes.get();
      $jacocoInit[4] = true;
      // Java evaluates the arguments left to right, so if a provider throws, the providers after
      // it are not called and no manager is built.
      CardReaderManager manager = newInstance(this.contextProvider.get(), this.eventBusProvider.get(), this.remoteConfigProvider.get(), this.configProvider.get());
      $jacocoInit[5] = true;
      return manager;
   }
}
