/*
 * Creates LoginFlowObservabilityTracker for Dagger from an ObservabilityProvider and a
 * LoginTracer. Each factory keeps the two providers it was given by create. get pulls a value from
 * each provider and passes both to newInstance, which calls the constructor. Nothing is cached, so
 * every get builds a new tracker, and probe flags are set along the way.
 */
package com.fenvevo.merchant.reader.identitylib.observability;

import com.fenvevo.observabilitylib.ObservabilityProvider;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class LoginFlowObservabilityTracker_Factory implements Factory<LoginFlowObservabilityTracker> {
  private final Provider<ObservabilityProvider> observabilityProvider;

  /**
   * Provider of the LoginTracer, which is passed second to the constructor.
   */
  private final Provider<LoginTracer> loginTracerProvider;

  public LoginFlowObservabilityTracker_Factory(
      Provider<ObservabilityProvider> observabilityProvider,
      Provider<LoginTracer> loginTracerProvider) {
    boolean[] probes = (boolean[]) LoginFlowObservabilityTracker_FactoryProbes.get();
    probes[0] = true;
    this.observabilityProvider = observabilityProvider;
    this.loginTracerProvider = loginTracerProvider;
    probes[1] = true;
  }

  @Override
  public LoginFlowObservabilityTracker get() {
    boolean[] probes = (boolean[]) LoginFlowObservabilityTracker_FactoryProbes.get();
    probes[4] = true;
    // Both providers are queried before construction; if either one throws, no tracker is built.
    LoginFlowObservabilityTracker it = newInstance(observabilityProvider.get(), loginTracerProvider.get());
    probes[5] = true;
    return it;
  }

  public static LoginFlowObservabilityTracker_Factory create(
      Provider<ObservabilityProvider> observabilityProvider,
      Provider<LoginTracer> loginTracerProvider) {
    boolean[] probes = (boolean[]) LoginFlowObservabilityTracker_FactoryProbes.get();
    LoginFlowObservabilityTracker_Factory it = new LoginFlowObservabilityTracker_Factory(observabilityProvider, loginTracerProvider);
    probes[2] = true;
    return it;
  }

  public static LoginFlowObservabilityTracker newInstance(ObservabilityProvider observabilityProvider,
      LoginTracer loginTracer) {
    boolean[] probes = (boolean[]) LoginFlowObservabilityTracker_FactoryProbes.get();
    // newInstance takes ready values, so a caller that already holds them needs no Provider.
    LoginFlowObservabilityTracker it = new LoginFlowObservabilityTracker(observabilityProvider, loginTracer);
    probes[3] = true;
    return it;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
    // Returns this class's 8-flag probe array from the JaCoCo runtime; the arguments are not read.
    return Offline.getProbes(-5411603849900094282L,
        "com/fenvevo/merchant/reader/identitylib/observability/LoginFlowObservabilityTracker_Factory", 8);
  }
}
