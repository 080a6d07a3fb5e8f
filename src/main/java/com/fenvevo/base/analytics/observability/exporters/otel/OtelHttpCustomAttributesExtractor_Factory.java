/*
 * Builds OtelHttpCustomAttributesExtractor objects from a provider of OtelNetworkAttributesMapper
 * and a provider of Gson. create stores both providers. get delegates to getInstance, which asks
 * each provider for a value and passes them in that order to newInstance, the only place the
 * constructor is called. No instance is cached. Every method sets its slot in the probe array
 * obtained from OtelHttpCustomAttributesExtractor_FactoryProbes.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import com.google.gson.Gson;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class OtelHttpCustomAttributesExtractor_Factory implements Factory {
  /**
   * Yields the mapper argument. The mapper type is an interface-like name whose implementation has
   * its own factory in this package.
   */
  private final Provider<OtelNetworkAttributesMapper> otelNetworkAttributesMapperProvider;

  private final Provider<Gson> gsonProvider;

  public OtelHttpCustomAttributesExtractor_Factory(
      Provider<OtelNetworkAttributesMapper> otelNetworkAttributesMapperProvider,
      Provider<Gson> gsonProvider) {
    // Slots 0 and 1 surround the field writes. The constructor resolves nothing.
    boolean[] $jacocoInit = (boolean[]) OtelHttpCustomAttributesExtractor_FactoryProbes.get();
    $jacocoInit[0] = true;
    this.otelNetworkAttributesMapperProvider = otelNetworkAttributesMapperProvider;
    this.gsonProvider = gsonProvider;
    $jacocoInit[1] = true;
  }

  /**
   * Untyped accessor required by Factory. It returns whatever getInstance builds, setting slots 6
   * and 7.
   */
  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) OtelHttpCustomAttributesExtractor_FactoryProbes.get();
    $jacocoInit[6] = true;
    OtelHttpCustomAttributesExtractor it = getInstance();
    $jacocoInit[7] = true;
    return it;
  }

  public OtelHttpCustomAttributesExtractor getInstance() {
    boolean[] $jacocoInit = (boolean[]) OtelHttpCustomAttributesExtractor_FactoryProbes.get();
    $jacocoInit[4] = true;
    // The mapper is read before the Gson instance, the same order as the newInstance parameters.
    OtelHttpCustomAttributesExtractor it = newInstance(otelNetworkAttributesMapperProvider.get(), gsonProvider.get());
    $jacocoInit[5] = true;
    return it;
  }

  /**
   * Static way to make the factory from providers, with no dependency resolved yet. Slot 2 records
   * the call.
   */
  public static OtelHttpCustomAttributesExtractor_Factory create(
      Provider<OtelNetworkAttributesMapper> otelNetworkAttributesMapperProvider,
      Provider<Gson> gsonProvider) {
    boolean[] $jacocoInit = (boolean[]) OtelHttpCustomAttributesExtractor_FactoryProbes.get();
    OtelHttpCustomAttributesExtractor_Factory create = new OtelHttpCustomAttributesExtractor_Factory(otelNetworkAttributesMapperProvider, gsonProvider);
    $jacocoInit[2] = true;
    return create;
  }

  /**
   * Builds the extractor straight from a mapper and a Gson instance. getInstance relies on this
   * method, and slot 3 marks each construction.
   */
  public static OtelHttpCustomAttributesExtractor newInstance(
      OtelNetworkAttributesMapper otelNetworkAttributesMapper, Gson gson) {
    boolean[] $jacocoInit = (boolean[]) OtelHttpCustomAttributesExtractor_FactoryProbes.get();
    OtelHttpCustomAttributesExtractor otelHttpCustomAttributesExtractor = new OtelHttpCustomAttributesExtractor(otelNetworkAttributesMapper, gson);
    $jacocoInit[3] = true;
    return otelHttpCustomAttributesExtractor;
  }

  // Returns the coverage probe array of this class.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // 8 slots, indexes 0 to 7, as set by the methods of this class.
    return Offline.getProbes(1508361183086313413L,
        "com/fenvevo/base/analytics/observability/exporters/otel/OtelHttpCustomAttributesExtractor_Factory", 8);
  }
}
