/*
 * Supplies EnvironmentProvider objects for Dagger from three providers: a Context, a
 * ConfigProvider and an EnvironmentStorage. create stores the providers. get resolves all three in
 * argument order and passes them to newInstance, which calls the constructor directly and also
 * works without providers. Each method records coverage in the shared probe array fetched from
 * EnvironmentProvider_FactoryProbes, setting its flag only once its work succeeds.
 */
package com.fenvevo.base.common.environment;

import android.content.Context;

import com.fenvevo.base.common.config.ConfigProvider;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class EnvironmentProvider_Factory implements Factory<EnvironmentProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigProvider> configProvider;

  /**
   * This provider's get runs on every get of this factory and never at construction time.
   */
  private final Provider<EnvironmentStorage> environmentStorageProvider;

  /**
   * The arguments are ignored, and JaCoCo's offline runtime returns the 5-slot probe array
   * registered for this class.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(
        322700374308293126L, "com/fenvevo/base/common/environment/EnvironmentProvider_Factory", 5);
  }

  public EnvironmentProvider_Factory(
      Provider<Context> contextProvider,
      Provider<ConfigProvider> configProvider,
      Provider<EnvironmentStorage> environmentStorageProvider) {
    boolean[] $jacocoInit = (boolean[]) EnvironmentProvider_FactoryProbes.get();
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.environmentStorageProvider = environmentStorageProvider;
    $jacocoInit[0] = true;
  }

  public static EnvironmentProvider_Factory create(
      Provider<Context> contextProvider,
      Provider<ConfigProvider> configProvider,
      Provider<EnvironmentStorage> environmentStorageProvider) {
    boolean[] $jacocoInit = (boolean[]) EnvironmentProvider_FactoryProbes.get();
    EnvironmentProvider_Factory factory =
        new EnvironmentProvider_Factory(
            contextProvider, configProvider, environmentStorageProvider);
    $jacocoInit[1] = true;
    return factory;
  }

  public static EnvironmentProvider newInstance(
      Context context, ConfigProvider configProvider, EnvironmentStorage environmentStorage) {
    boolean[] $jacocoInit = (boolean[]) EnvironmentProvider_FactoryProbes.get();
    EnvironmentProvider instance =
        new EnvironmentProvider(context, configProvider, environmentStorage);
    $jacocoInit[2] = true;
    return instance;
  }

  @Override // javax.inject.Provider
  public EnvironmentProvider get() {
    boolean[] $jacocoInit = (boolean[]) EnvironmentProvider_FactoryProbes.get();
    // Java evaluates arguments left to right, so the context is resolved before the config and the
    // storage. Any provider that throws ends the call before probe 3 is set.
    EnvironmentProvider environmentProvider =
        newInstance(
            this.contextProvider.get(),
            this.configProvider.get(),
            this.environmentStorageProvider.get());
    $jacocoInit[3] = true;
    return environmentProvider;
  }
}
