/*
 * Builds an OpenTelemetrySdk for Dagger from an OtelAppConfigurator. get() calls getInstance(),
 * which pulls the configurator from the stored Provider and passes it to the static
 * provideTelemetrySDK(), which hands it to HiltOpenTelemetryModule.Companion. The provider is the
 * only state and is fixed at construction, and create() just wraps the constructor. The methods
 * mark JaCoCo probe slots 0 through 7.
 */
package com.fenvevo.base.analytics.di;

import com.fenvevo.base.analytics.observability.exporters.otel.OtelAppConfigurator;

import dagger.internal.Factory;

import io.opentelemetry.sdk.OpenTelemetrySdk;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class HiltOpenTelemetryModule_Companion_ProvideTelemetrySDKFactory implements Factory {
  /**
   * The provider is queried on every getInstance() call, so the configurator is resolved when an
   * SDK is requested, not when the factory is built.
   */
  private final Provider<OtelAppConfigurator> otelAppConfiguratorProvider;

  public HiltOpenTelemetryModule_Companion_ProvideTelemetrySDKFactory(
      Provider<OtelAppConfigurator> otelAppConfiguratorProvider) {
    boolean[] $jacocoInit = HiltOpenTelemetryModule_Companion_ProvideTelemetrySDKFactoryProbes.get();
    $jacocoInit[0] = true;
    this.otelAppConfiguratorProvider = otelAppConfiguratorProvider;
    $jacocoInit[1] = true;
  }

  public static HiltOpenTelemetryModule_Companion_ProvideTelemetrySDKFactory create(
      Provider<OtelAppConfigurator> otelAppConfiguratorProvider) {
    boolean[] $jacocoInit = HiltOpenTelemetryModule_Companion_ProvideTelemetrySDKFactoryProbes.get();
    HiltOpenTelemetryModule_Companion_ProvideTelemetrySDKFactory factory = new HiltOpenTelemetryModule_Companion_ProvideTelemetrySDKFactory(otelAppConfiguratorProvider);
    $jacocoInit[2] = true;
    return factory;
  }

  /**
   * Callers that already hold a configurator can call this static entry directly and skip the
   * provider.
   */
  public static OpenTelemetrySdk provideTelemetrySDK(OtelAppConfigurator OtelAppConfigurator) {
    boolean[] $jacocoInit = HiltOpenTelemetryModule_Companion_ProvideTelemetrySDKFactoryProbes.get();
    OpenTelemetrySdk openTelemetrySdk = HiltOpenTelemetryModule.Companion.provideTelemetrySDK(OtelAppConfigurator);
    $jacocoInit[3] = true;
    return openTelemetrySdk;
  }

  @Override
  public Object get() {
    boolean[] $jacocoInit = HiltOpenTelemetryModule_Companion_ProvideTelemetrySDKFactoryProbes.get();
    // Slots 6 and 7 bracket the call, so slot 7 stays false if getInstance throws.
    $jacocoInit[6] = true;
    OpenTelemetrySdk openTelemetrySdk = getInstance();
    $jacocoInit[7] = true;
    return openTelemetrySdk;
  }

  public OpenTelemetrySdk getInstance() {
    boolean[] $jacocoInit = HiltOpenTelemetryModule_Companion_ProvideTelemetrySDKFactoryProbes.get();
    $jacocoInit[4] = true;
    // Nothing is cached, so each call returns whatever the module method produces for a freshly
    // obtained configurator.
    OpenTelemetrySdk openTelemetrySdk = provideTelemetrySDK(otelAppConfiguratorProvider.get());
    $jacocoInit[5] = true;
    return openTelemetrySdk;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class callback) {
    return Offline.getProbes(-6892817348149522344L, "com/fenvevo/base/analytics/di/HiltOpenTelemetryModule_Companion_ProvideTelemetrySDKFactory", 8);
  }
}
