/*
 * Builds OtelOkhttpFactoryImpl objects from four providers: the HTTP attributes extractor,
 * RemoteConfig, the OpenTelemetrySdk, and the NetworkTracingSpanInterceptor. create stores the
 * providers. get delegates to getInstance, which asks each provider for a value in that order and
 * passes them to newInstance, the single place the constructor runs. The extractor and interceptor
 * types have their own factories in this package, so requesting one OkHttp factory can cause those
 * objects to be built as well. No instance is cached, and each method sets a slot in the probe
 * array from OtelOkhttpFactoryImpl_FactoryProbes.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import com.fenvevo.analyticskit.RemoteConfig;

import dagger.internal.Factory;

import io.opentelemetry.sdk.OpenTelemetrySdk;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class OtelOkhttpFactoryImpl_Factory implements Factory {
  /**
   * Supplies the extractor, which itself needs a mapper and a Gson instance.
   */
  private final Provider<OtelHttpCustomAttributesExtractor> otelHttpCustomAttributesExtractorProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<OpenTelemetrySdk> openTelemetrySdkProvider;

  /**
   * Supplies the interceptor, which itself needs a span controller, the SDK and an observability
   * provider.
   */
  private final Provider<NetworkTracingSpanInterceptor> networkTracingSpanInterceptorProvider;

  public OtelOkhttpFactoryImpl_Factory(
      Provider<OtelHttpCustomAttributesExtractor> otelHttpCustomAttributesExtractorProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<OpenTelemetrySdk> openTelemetrySdkProvider,
      Provider<NetworkTracingSpanInterceptor> networkTracingSpanInterceptorProvider) {
    // Slots 0 and 1 bracket the four assignments. No provider is asked for a value, so building
    // the factory triggers no dependency work.
    boolean[] $jacocoInit = (boolean[]) OtelOkhttpFactoryImpl_FactoryProbes.get();
    $jacocoInit[0] = true;
    this.otelHttpCustomAttributesExtractorProvider = otelHttpCustomAttributesExtractorProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.openTelemetrySdkProvider = openTelemetrySdkProvider;
    this.networkTracingSpanInterceptorProvider = networkTracingSpanInterceptorProvider;
    $jacocoInit[1] = true;
  }

  /**
   * Untyped accessor used by Dagger. It returns the getInstance result, setting slots 6 and 7.
   */
  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) OtelOkhttpFactoryImpl_FactoryProbes.get();
    $jacocoInit[6] = true;
    OtelOkhttpFactoryImpl it = getInstance();
    $jacocoInit[7] = true;
    return it;
  }

  public OtelOkhttpFactoryImpl getInstance() {
    boolean[] $jacocoInit = (boolean[]) OtelOkhttpFactoryImpl_FactoryProbes.get();
    $jacocoInit[4] = true;
    // The order of arguments (extractor, remote config, SDK, interceptor) must match newInstance.
    // The four types differ, so a swapped argument fails type checking.
    OtelOkhttpFactoryImpl it = newInstance(otelHttpCustomAttributesExtractorProvider.get(), remoteConfigProvider.get(), openTelemetrySdkProvider.get(), networkTracingSpanInterceptorProvider.get());
    $jacocoInit[5] = true;
    return it;
  }

  /**
   * Static entry point that only captures the providers. Slot 2 records it.
   */
  public static OtelOkhttpFactoryImpl_Factory create(
      Provider<OtelHttpCustomAttributesExtractor> otelHttpCustomAttributesExtractorProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<OpenTelemetrySdk> openTelemetrySdkProvider,
      Provider<NetworkTracingSpanInterceptor> networkTracingSpanInterceptorProvider) {
    boolean[] $jacocoInit = (boolean[]) OtelOkhttpFactoryImpl_FactoryProbes.get();
    OtelOkhttpFactoryImpl_Factory create = new OtelOkhttpFactoryImpl_Factory(otelHttpCustomAttributesExtractorProvider, remoteConfigProvider, openTelemetrySdkProvider, networkTracingSpanInterceptorProvider);
    $jacocoInit[2] = true;
    return create;
  }

  /**
   * Builds the OkHttp factory from resolved values. The SDK parameter is named openTelemetry here
   * but has the same OpenTelemetrySdk type the provider supplies. Slot 3 marks each construction.
   */
  public static OtelOkhttpFactoryImpl newInstance(
      OtelHttpCustomAttributesExtractor otelHttpCustomAttributesExtractor, RemoteConfig remoteConfig,
      OpenTelemetrySdk openTelemetry,
      NetworkTracingSpanInterceptor networkTracingSpanInterceptor) {
    boolean[] $jacocoInit = (boolean[]) OtelOkhttpFactoryImpl_FactoryProbes.get();
    OtelOkhttpFactoryImpl otelOkhttpFactoryImpl = new OtelOkhttpFactoryImpl(otelHttpCustomAttributesExtractor, remoteConfig, openTelemetry, networkTracingSpanInterceptor);
    $jacocoInit[3] = true;
    return otelOkhttpFactoryImpl;
  }

  // Returns the coverage probe array of this class.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // The array has 8 entries for slots 0 through 7.
    return Offline.getProbes(-2816592652970576513L,
        "com/fenvevo/base/analytics/observability/exporters/otel/OtelOkhttpFactoryImpl_Factory", 8);
  }
}
