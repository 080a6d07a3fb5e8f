/*
 * Builds NetworkTracingSpanInterceptor objects for Dagger. create stores three javax.inject
 * providers in a factory. Each get or getInstance call then asks every provider for a value and
 * hands the three values to newInstance, which calls the constructor. The factory caches nothing,
 * so whether instances are shared depends only on what the providers return. Every method first
 * fetches the probe array from NetworkTracingSpanInterceptor_FactoryProbes and sets its own slot,
 * so that lookup runs before any object is built.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import com.fenvevo.base.analytics.observability.exporters.otel.span.NetworkTracingSpanController;
import com.fenvevo.observabilitylib.ObservabilityProvider;

import dagger.internal.Factory;

import io.opentelemetry.sdk.OpenTelemetrySdk;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class NetworkTracingSpanInterceptor_Factory implements Factory {
  /**
   * Supplies the controller argument. It is read on each getInstance call, never in the
   * constructor.
   */
  private final Provider<NetworkTracingSpanController> networkTracingSpanControllerProvider;

  private final Provider<OpenTelemetrySdk> openTelemetrySdkProvider;

  private final Provider<ObservabilityProvider> observabilityProvider;

  public NetworkTracingSpanInterceptor_Factory(
      Provider<NetworkTracingSpanController> networkTracingSpanControllerProvider,
      Provider<OpenTelemetrySdk> openTelemetrySdkProvider,
      Provider<ObservabilityProvider> observabilityProvider) {
    // Slots 0 and 1 bracket the field assignments. No provider is asked for a value here, so
    // dependencies are resolved only when an instance is requested.
    boolean[] $jacocoInit = (boolean[]) NetworkTracingSpanInterceptor_FactoryProbes.get();
    $jacocoInit[0] = true;
    this.networkTracingSpanControllerProvider = networkTracingSpanControllerProvider;
    this.openTelemetrySdkProvider = openTelemetrySdkProvider;
    this.observabilityProvider = observabilityProvider;
    $jacocoInit[1] = true;
  }

  /**
   * Untyped entry point used by Dagger. It delegates to getInstance, sets slots 6 and 7 around
   * that call, and returns the same interceptor typed as Object.
   */
  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) NetworkTracingSpanInterceptor_FactoryProbes.get();
    $jacocoInit[6] = true;
    NetworkTracingSpanInterceptor it = getInstance();
    $jacocoInit[7] = true;
    return it;
  }

  public NetworkTracingSpanInterceptor getInstance() {
    boolean[] $jacocoInit = (boolean[]) NetworkTracingSpanInterceptor_FactoryProbes.get();
    $jacocoInit[4] = true;
    // The provider order must match newInstance's parameters: controller, SDK, then observability
    // provider. The three types differ, so type checking rejects a swapped argument.
    NetworkTracingSpanInterceptor it = newInstance(networkTracingSpanControllerProvider.get(), openTelemetrySdkProvider.get(), observabilityProvider.get());
    $jacocoInit[5] = true;
    return it;
  }

  /**
   * Static entry point for wiring code. It only stores the providers, and slot 2 is set once the
   * factory exists.
   */
  public static NetworkTracingSpanInterceptor_Factory create(
      Provider<NetworkTracingSpanController> networkTracingSpanControllerProvider,
      Provider<OpenTelemetrySdk> openTelemetrySdkProvider,
      Provider<ObservabilityProvider> observabilityProvider) {
    boolean[] $jacocoInit = (boolean[]) NetworkTracingSpanInterceptor_FactoryProbes.get();
    NetworkTracingSpanInterceptor_Factory create = new NetworkTracingSpanInterceptor_Factory(networkTracingSpanControllerProvider, openTelemetrySdkProvider, observabilityProvider);
    $jacocoInit[2] = true;
    return create;
  }

  /**
   * Builds one interceptor from dependencies that are already resolved, without touching any
   * provider. getInstance also routes through here, which sets slot 3.
   */
  public static NetworkTracingSpanInterceptor newInstance(
      NetworkTracingSpanController networkTracingSpanController, OpenTelemetrySdk openTelemetrySdk,
      ObservabilityProvider observabilityProvider) {
    boolean[] $jacocoInit = (boolean[]) NetworkTracingSpanInterceptor_FactoryProbes.get();
    NetworkTracingSpanInterceptor networkTracingSpanInterceptor = new NetworkTracingSpanInterceptor(networkTracingSpanController, openTelemetrySdk, observabilityProvider);
    $jacocoInit[3] = true;
    return networkTracingSpanInterceptor;
  }

  // Returns the coverage probe array of this class.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // The array has length 8 because this class sets slots 0 through 7.
    return Offline.getProbes(3662710209693023086L,
        "com/fenvevo/base/analytics/observability/exporters/otel/NetworkTracingSpanInterceptor_Factory", 8);
  }
}
