/*
 * Builds IdentityObservabilityLoggerImpl for Dagger from two providers, one for
 * ObservabilityProvider and one for LocaleUtils. create stores both providers in a new factory.
 * get resolves each provider at call time and passes the values to newInstance, which calls the
 * constructor with the same argument order. Coverage probes are marked through the companion
 * Probes class.
 */
package com.fenvevo.merchant.reader.identitylib.observability;

import com.fenvevo.base.common.util.LocaleUtils;
import com.fenvevo.observabilitylib.ObservabilityProvider;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class IdentityObservabilityLoggerImpl_Factory implements Factory<IdentityObservabilityLoggerImpl> {
  private final Provider<ObservabilityProvider> observabilityProvider;

  /**
   * Kept as a Provider so that the LocaleUtils value is fetched on each get call.
   */
  private final Provider<LocaleUtils> localeUtilsProvider;

  public IdentityObservabilityLoggerImpl_Factory(
      Provider<ObservabilityProvider> observabilityProvider,
      Provider<LocaleUtils> localeUtilsProvider) {
    boolean[] probes = (boolean[]) IdentityObservabilityLoggerImpl_FactoryProbes.get();
    probes[0] = true;
    this.observabilityProvider = observabilityProvider;
    this.localeUtilsProvider = localeUtilsProvider;
    probes[1] = true;
  }

  @Override
  public IdentityObservabilityLoggerImpl get() {
    boolean[] probes = (boolean[]) IdentityObservabilityLoggerImpl_FactoryProbes.get();
    probes[4] = true;
    // Order matters: newInstance takes the observability provider first and LocaleUtils second,
    // matching the constructor.
    IdentityObservabilityLoggerImpl it = newInstance(observabilityProvider.get(), localeUtilsProvider.get());
    probes[5] = true;
    return it;
  }

  public static IdentityObservabilityLoggerImpl_Factory create(
      Provider<ObservabilityProvider> observabilityProvider,
      Provider<LocaleUtils> localeUtilsProvider) {
    boolean[] probes = (boolean[]) IdentityObservabilityLoggerImpl_FactoryProbes.get();
    // Unlike create in the Companion factory, this always allocates a new factory, because each
    // factory holds its own providers.
    IdentityObservabilityLoggerImpl_Factory it = new IdentityObservabilityLoggerImpl_Factory(observabilityProvider, localeUtilsProvider);
    probes[2] = true;
    return it;
  }

  public static IdentityObservabilityLoggerImpl newInstance(ObservabilityProvider observabilityProvider,
      LocaleUtils localeUtils) {
    boolean[] probes = (boolean[]) IdentityObservabilityLoggerImpl_FactoryProbes.get();
    IdentityObservabilityLoggerImpl it = new IdentityObservabilityLoggerImpl(observabilityProvider, localeUtils);
    probes[3] = true;
    return it;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
    // Asks JaCoCo for an 8-flag probe array; the parameters are not read.
    return Offline.getProbes(-3703984522687469968L,
        "com/fenvevo/merchant/reader/identitylib/observability/IdentityObservabilityLoggerImpl_Factory", 8);
  }
}
