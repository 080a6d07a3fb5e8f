/*
 * Exposes the ObservabilityProvider returned by
 * HiltReaderObservabilityModule.Companion.provideReaderObservability through the Factory
 * interface. create hands out one shared factory from InstanceHolder. get calls the static
 * provideReaderObservability, which calls the module method and rejects a null result. The factory
 * holds no fields, so it keeps no reference to what it returns.
 */
package com.fenvevo.merchant.reader.monitoring.reader;

import com.fenvevo.observabilitylib.ObservabilityProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactory implements Factory<ObservabilityProvider> {
  public HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactory() {
    boolean[] $jacocoInit = (boolean[]) HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactoryProbes.get();
    $jacocoInit[0] = true;
    $jacocoInit[1] = true;
  }

  @Override
  public ObservabilityProvider get() {
    boolean[] $jacocoInit = (boolean[]) HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactoryProbes.get();
    // Calls the module method again on every get, so whether callers share one
    // ObservabilityProvider depends on that method, not on this factory.
    ObservabilityProvider instance = provideReaderObservability();
    $jacocoInit[4] = true;
    return instance;
  }

  public static HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactory create(
      ) {
    boolean[] $jacocoInit = (boolean[]) HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactoryProbes.get();
    // The first call loads InstanceHolder and builds the factory; later calls return the same
    // object.
    HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactory hiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactory = InstanceHolder.INSTANCE;
    $jacocoInit[2] = true;
    return hiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactory;
  }

  public static ObservabilityProvider provideReaderObservability() {
    boolean[] $jacocoInit = (boolean[]) HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactoryProbes.get();
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive null from this path.
    ObservabilityProvider observabilityProvider = Preconditions.checkNotNullFromProvides(HiltReaderObservabilityModule.Companion.provideReaderObservability());
    $jacocoInit[3] = true;
    return observabilityProvider;
  }

  public static final class InstanceHolder {
    /**
     * Final and assigned once in the static block, so every create call sees the same reference.
     */
    private static final HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactory INSTANCE;

    static {
      boolean[] $jacocoInit = (boolean[]) HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactoryInstanceHolderProbes.get();
      // Builds the factory inside class initialization, which the JVM runs once and guards across
      // threads.
      INSTANCE = new HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactory();
      $jacocoInit[2] = true;
    }

    /**
     * Private constructor with no other callers shown, so INSTANCE is the only way in.
     */
    private InstanceHolder() {
      boolean[] $jacocoInit = (boolean[]) HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactoryInstanceHolderProbes.get();
      $jacocoInit[0] = true;
      $jacocoInit[1] = true;
    }

    // Bootstrap for the coverage probe array; the arguments are not used.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
      return Offline.getProbes(4697606479722704770L, "com/fenvevo/merchant/reader/monitoring/reader/HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactory$InstanceHolder", 3);
    }
  }

  // Bootstrap for the coverage probe array; the arguments are not used.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
    // This class's array has 7 slots, kept apart from InstanceHolder's 3-slot array under its own
    // path.
    return Offline.getProbes(35112482318081878L, "com/fenvevo/merchant/reader/monitoring/reader/HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactory", 7);
  }
}
