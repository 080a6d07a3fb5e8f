/*
 * Builds InjectFragmentFactory instances for Dagger: create wraps a provider of the
 * fragment-provider map, and each get call pulls a map from that provider and hands it to
 * newInstance. Every method first fetches the shared JaCoCo probe array through
 * InjectFragmentFactory_FactoryProbes. It marks its own slot only after its work completes, so a
 * call that throws leaves its flag unset.
 */
package com.fenvevo.base.common.di;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;
import java.util.Map;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class InjectFragmentFactory_Factory implements Factory<InjectFragmentFactory> {
  /**
   * The provider is held instead of the map itself, so the map is resolved on each get call and
   * not when the factory is built.
   */
  private final Provider<Map<Class<? extends Fragment>, Provider<Fragment>>> providerMapProvider;

  /**
   * All three arguments are ignored, and JaCoCo's offline runtime returns this class's 5-slot
   * probe array; the probes holder calls this once and caches the result.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(
        6997537057097630756L, "com/fenvevo/base/common/di/InjectFragmentFactory_Factory", 5);
  }

  public InjectFragmentFactory_Factory(
      Provider<Map<Class<? extends Fragment>, Provider<Fragment>>> providerMapProvider) {
    boolean[] $jacocoInit = (boolean[]) InjectFragmentFactory_FactoryProbes.get();
    this.providerMapProvider = providerMapProvider;
    $jacocoInit[0] = true;
  }

  public static InjectFragmentFactory_Factory create(
      Provider<Map<Class<? extends Fragment>, Provider<Fragment>>> providerMapProvider) {
    boolean[] $jacocoInit = (boolean[]) InjectFragmentFactory_FactoryProbes.get();
    InjectFragmentFactory_Factory injectFragmentFactory_Factory =
        new InjectFragmentFactory_Factory(providerMapProvider);
    $jacocoInit[1] = true;
    return injectFragmentFactory_Factory;
  }

  public static InjectFragmentFactory newInstance(
      Map<Class<? extends Fragment>, Provider<Fragment>> providerMap) {
    boolean[] $jacocoInit = (boolean[]) InjectFragmentFactory_FactoryProbes.get();
    InjectFragmentFactory injectFragmentFactory = new InjectFragmentFactory(providerMap);
    $jacocoInit[2] = true;
    return injectFragmentFactory;
  }

  @Override
  public InjectFragmentFactory get() {
    boolean[] $jacocoInit = (boolean[]) InjectFragmentFactory_FactoryProbes.get();
    // Nothing is cached here, so every get call builds a new InjectFragmentFactory.
    InjectFragmentFactory injectFragmentFactory = newInstance(providerMapProvider.get());
    $jacocoInit[3] = true;
    return injectFragmentFactory;
  }
}
