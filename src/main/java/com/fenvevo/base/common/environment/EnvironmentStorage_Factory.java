/*
 * Supplies EnvironmentStorage objects for Dagger, each built from a PreferenceStorageBuilder. get
 * resolves the builder from the stored provider and forwards it to newInstance, which just calls
 * the constructor. create is the static entry point that wraps the provider. Coverage flags come
 * from the array cached by EnvironmentStorage_FactoryProbes, and each method sets its slot as its
 * last step before returning.
 */
package com.fenvevo.base.common.environment;

import com.fenvevo.base.common.storage.PreferenceStorageBuilder;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class EnvironmentStorage_Factory implements Factory<EnvironmentStorage> {
  /**
   * This provider's get is invoked once for each get on this factory and never at construction
   * time.
   */
  private final Provider<PreferenceStorageBuilder> preferenceBuilderProvider;

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(
        -7488776162571219809L, "com/fenvevo/base/common/environment/EnvironmentStorage_Factory", 5);
  }

  public EnvironmentStorage_Factory(
      Provider<PreferenceStorageBuilder> preferenceBuilderProvider) {
    boolean[] $jacocoInit = (boolean[]) EnvironmentStorage_FactoryProbes.get();
    this.preferenceBuilderProvider = preferenceBuilderProvider;
    $jacocoInit[0] = true;
  }

  public static EnvironmentStorage_Factory create(
      Provider<PreferenceStorageBuilder> preferenceBuilderProvider) {
    boolean[] $jacocoInit = (boolean[]) EnvironmentStorage_FactoryProbes.get();
    EnvironmentStorage_Factory environmentStorage_Factory =
        new EnvironmentStorage_Factory(preferenceBuilderProvider);
    $jacocoInit[1] = true;
    return environmentStorage_Factory;
  }

  public static EnvironmentStorage newInstance(PreferenceStorageBuilder preferenceBuilder) {
    boolean[] $jacocoInit = (boolean[]) EnvironmentStorage_FactoryProbes.get();
    EnvironmentStorage environmentStorage = new EnvironmentStorage(preferenceBuilder);
    $jacocoInit[2] = true;
    return environmentStorage;
  }

  @Override
  public EnvironmentStorage get() {
    boolean[] $jacocoInit = (boolean[]) EnvironmentStorage_FactoryProbes.get();
    // Probe 3 is set only if both the builder lookup and the constructor return normally.
    EnvironmentStorage newInstance = newInstance(this.preferenceBuilderProvider.get());
    $jacocoInit[3] = true;
    return newInstance;
  }
}
