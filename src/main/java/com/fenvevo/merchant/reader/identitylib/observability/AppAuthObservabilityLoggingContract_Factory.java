/*
 * Builds AppAuthObservabilityLoggingContract objects for Dagger and sets coverage probes along the
 * way. create wraps a provider of ObservabilityProvider in a new factory. Each get call asks that
 * provider for a value and hands it to newInstance, which calls the constructor. The probe array
 * comes from the companion Probes class, which fetches it once through $jacocoInit.
 */
package com.fenvevo.merchant.reader.identitylib.observability;

import com.fenvevo.observabilitylib.ObservabilityProvider;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class AppAuthObservabilityLoggingContract_Factory implements Factory<AppAuthObservabilityLoggingContract> {
  /**
   * Kept as a Provider rather than a resolved value, so the dependency is looked up on every get
   * call and not when the factory is built.
   */
  private final Provider<ObservabilityProvider> observabilityProvider;

  public AppAuthObservabilityLoggingContract_Factory(
      Provider<ObservabilityProvider> observabilityProvider) {
    boolean[] probes = (boolean[]) AppAuthObservabilityLoggingContract_FactoryProbes.get();
    probes[0] = true;
    this.observabilityProvider = observabilityProvider;
    probes[1] = true;
  }

  @Override
  public AppAuthObservabilityLoggingContract get() {
    boolean[] probes = (boolean[]) AppAuthObservabilityLoggingContract_FactoryProbes.get();
    probes[4] = true;
    // Every call builds a new instance; this factory caches nothing.
    AppAuthObservabilityLoggingContract it = newInstance(observabilityProvider.get());
    probes[5] = true;
    return it;
  }

  public static AppAuthObservabilityLoggingContract_Factory create(
      Provider<ObservabilityProvider> observabilityProvider) {
    boolean[] probes = (boolean[]) AppAuthObservabilityLoggingContract_FactoryProbes.get();
    AppAuthObservabilityLoggingContract_Factory it = new AppAuthObservabilityLoggingContract_Factory(observabilityProvider);
    probes[2] = true;
    return it;
  }

  public static AppAuthObservabilityLoggingContract newInstance(
      ObservabilityProvider observabilityProvider) {
    boolean[] probes = (boolean[]) AppAuthObservabilityLoggingContract_FactoryProbes.get();
    AppAuthObservabilityLoggingContract it = new AppAuthObservabilityLoggingContract(observabilityProvider);
    probes[3] = true;
    return it;
  }

  /**
   * Asks the JaCoCo runtime for this class's probe array of 8 flags; none of the three parameters
   * is read.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
    return Offline.getProbes(-1529807674196176791L,
        "com/fenvevo/merchant/reader/identitylib/observability/AppAuthObservabilityLoggingContract_Factory", 8);
  }
}
