/*
 * Builds OtelAppConfigurator objects from an EnvironmentHandler provider and a RemoteConfig
 * provider. create stores the providers, and getInstance (reached through get) asks both for a
 * value and passes them to newInstance, which calls the constructor. Nothing is cached, and each
 * call records its own probe slot in the array shared through OtelAppConfigurator_FactoryProbes.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.environment.EnvironmentHandler;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class OtelAppConfigurator_Factory implements Factory {
  private final Provider<EnvironmentHandler> environmentHandlerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public OtelAppConfigurator_Factory(Provider<EnvironmentHandler> environmentHandlerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    // Slots 0 and 1 bracket the two assignments. Neither provider is asked for a value until an
    // instance is requested.
    boolean[] $jacocoInit = (boolean[]) OtelAppConfigurator_FactoryProbes.get();
    $jacocoInit[0] = true;
    this.environmentHandlerProvider = environmentHandlerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    $jacocoInit[1] = true;
  }

  /**
   * Dagger's untyped accessor. It sets slot 6, delegates to getInstance, and sets slot 7 before
   * returning.
   */
  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) OtelAppConfigurator_FactoryProbes.get();
    $jacocoInit[6] = true;
    OtelAppConfigurator it = getInstance();
    $jacocoInit[7] = true;
    return it;
  }

  public OtelAppConfigurator getInstance() {
    boolean[] $jacocoInit = (boolean[]) OtelAppConfigurator_FactoryProbes.get();
    $jacocoInit[4] = true;
    // The environment handler comes first and remote config second, matching newInstance. A fresh
    // get on each provider means a provider that builds new objects yields new arguments every
    // call.
    OtelAppConfigurator it = newInstance(environmentHandlerProvider.get(), remoteConfigProvider.get());
    $jacocoInit[5] = true;
    return it;
  }

  /**
   * Static entry point. It only wraps the providers, so no dependency is resolved yet. Slot 2
   * marks that it ran.
   */
  public static OtelAppConfigurator_Factory create(
      Provider<EnvironmentHandler> environmentHandlerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    boolean[] $jacocoInit = (boolean[]) OtelAppConfigurator_FactoryProbes.get();
    OtelAppConfigurator_Factory create = new OtelAppConfigurator_Factory(environmentHandlerProvider, remoteConfigProvider);
    $jacocoInit[2] = true;
    return create;
  }

  /**
   * Calls the constructor with values the caller has already resolved. This is the single path
   * that builds an OtelAppConfigurator here, and it sets slot 3.
   */
  public static OtelAppConfigurator newInstance(EnvironmentHandler environmentHandler,
      RemoteConfig remoteConfig) {
    boolean[] $jacocoInit = (boolean[]) OtelAppConfigurator_FactoryProbes.get();
    OtelAppConfigurator otelAppConfigurator = new OtelAppConfigurator(environmentHandler, remoteConfig);
    $jacocoInit[3] = true;
    return otelAppConfigurator;
  }

  // Returns the coverage probe array of this class.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // The length is 8 to cover slots 0 through 7 used above.
    return Offline.getProbes(8880881485410582479L,
        "com/fenvevo/base/analytics/observability/exporters/otel/OtelAppConfigurator_Factory", 8);
  }
}
