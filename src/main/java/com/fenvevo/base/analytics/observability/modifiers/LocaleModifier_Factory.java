/*
 * Builds LocaleModifier objects for the dependency graph, taking a LocaleUtils from a Provider
 * each time one is requested and marking coverage probes along the way. The get() entry point
 * defers to provide(), which pulls a LocaleUtils and passes it to the static newInstance; create()
 * only wraps a provider in a new factory.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.base.common.util.LocaleUtils;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocaleModifier_Factory implements Factory {
  // Held rather than resolved, so the LocaleUtils lookup happens anew on each provide() call
  // instead of once at construction.
  private final Provider<LocaleUtils> localeUtilsProvider;

  public LocaleModifier_Factory(Provider<LocaleUtils> localeUtilsProvider) {
      boolean[] $jacocoInit = (boolean[]) LocaleModifier_Factory_Probes.get();
      $jacocoInit[0] = true;
      this.localeUtilsProvider = localeUtilsProvider;
      $jacocoInit[1] = true;
  }

  public static LocaleModifier_Factory create(Provider<LocaleUtils> localeUtilsProvider) {
      boolean[] $jacocoInit = (boolean[]) LocaleModifier_Factory_Probes.get();
      LocaleModifier_Factory localeModifier_Factory = new LocaleModifier_Factory(localeUtilsProvider);
      $jacocoInit[2] = true;
      return localeModifier_Factory;
  }

  public static LocaleModifier newInstance(LocaleUtils localeUtils) {
      boolean[] $jacocoInit = (boolean[]) LocaleModifier_Factory_Probes.get();
      LocaleModifier localeModifier = new LocaleModifier(localeUtils);
      $jacocoInit[3] = true;
      return localeModifier;
  }

  @Override
  public Object get() {
      boolean[] $jacocoInit = (boolean[]) LocaleModifier_Factory_Probes.get();
      // Probe 6 marks entry; a full call marks 6, then 4 and 5 inside provide(), then 7, so a
      // missing 7 shows provide() threw.
      $jacocoInit[6] = true;
      LocaleModifier localeModifier = provide();
      $jacocoInit[7] = true;
      return localeModifier;
  }

  public LocaleModifier provide() {
      boolean[] $jacocoInit = (boolean[]) LocaleModifier_Factory_Probes.get();
      $jacocoInit[4] = true;
      LocaleModifier newInstance = newInstance(localeUtilsProvider.get());
      $jacocoInit[5] = true;
      return newInstance;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(8020578639487173446L,
        "com/fenvevo/base/analytics/observability/modifiers/LocaleModifier_Factory", 8);
  }
}
