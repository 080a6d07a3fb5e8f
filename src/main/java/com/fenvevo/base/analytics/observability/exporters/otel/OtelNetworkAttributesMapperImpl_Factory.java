/*
 * Builds OtelNetworkAttributesMapperImpl objects from a single provider of a Set of Modifier.
 * getInstance (called by get) asks that provider for the set and passes it to newInstance, which
 * calls the constructor. Nothing is cached, and each method sets its slot in the probe array held
 * by OtelNetworkAttributesMapperImpl_FactoryProbes.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import com.fenvevo.observabilitylib.core.modifier.Modifier;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;
import java.util.Set;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class OtelNetworkAttributesMapperImpl_Factory implements Factory {
  /**
   * Set of modifiers handed to the mapper. The factory passes on whatever set the provider returns
   * at each call.
   */
  private final Provider<Set<Modifier>> modifiersProvider;

  public OtelNetworkAttributesMapperImpl_Factory(Provider<Set<Modifier>> modifiersProvider) {
    // Slots 0 and 1 bracket the assignment. The set is not requested here.
    boolean[] $jacocoInit = (boolean[]) OtelNetworkAttributesMapperImpl_FactoryProbes.get();
    $jacocoInit[0] = true;
    this.modifiersProvider = modifiersProvider;
    $jacocoInit[1] = true;
  }

  /**
   * Untyped Factory accessor. It delegates to getInstance, with slots 6 and 7 before and after.
   */
  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) OtelNetworkAttributesMapperImpl_FactoryProbes.get();
    $jacocoInit[6] = true;
    OtelNetworkAttributesMapperImpl it = getInstance();
    $jacocoInit[7] = true;
    return it;
  }

  public OtelNetworkAttributesMapperImpl getInstance() {
    boolean[] $jacocoInit = (boolean[]) OtelNetworkAttributesMapperImpl_FactoryProbes.get();
    $jacocoInit[4] = true;
    // A new get on the set provider per instance, so each mapper receives the set current at that
    // call.
    OtelNetworkAttributesMapperImpl it = newInstance(modifiersProvider.get());
    $jacocoInit[5] = true;
    return it;
  }

  /**
   * Wraps the set provider without resolving it. Slot 2 marks the call.
   */
  public static OtelNetworkAttributesMapperImpl_Factory create(
      Provider<Set<Modifier>> modifiersProvider) {
    boolean[] $jacocoInit = (boolean[]) OtelNetworkAttributesMapperImpl_FactoryProbes.get();
    OtelNetworkAttributesMapperImpl_Factory create = new OtelNetworkAttributesMapperImpl_Factory(modifiersProvider);
    $jacocoInit[2] = true;
    return create;
  }

  /**
   * The only path to the constructor in this class. getInstance passes the provider's set through
   * here, setting slot 3.
   */
  public static OtelNetworkAttributesMapperImpl newInstance(Set<Modifier> modifiers) {
    boolean[] $jacocoInit = (boolean[]) OtelNetworkAttributesMapperImpl_FactoryProbes.get();
    OtelNetworkAttributesMapperImpl otelNetworkAttributesMapperImpl = new OtelNetworkAttributesMapperImpl(modifiers);
    $jacocoInit[3] = true;
    return otelNetworkAttributesMapperImpl;
  }

  // Returns the coverage probe array of this class.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // Sized 8 for slots 0 through 7.
    return Offline.getProbes(-2208890715980967614L,
        "com/fenvevo/base/analytics/observability/exporters/otel/OtelNetworkAttributesMapperImpl_Factory", 8);
  }
}
