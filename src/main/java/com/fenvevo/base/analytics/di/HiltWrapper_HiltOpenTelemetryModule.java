/*
 * Declares a Dagger module with no bindings of its own. Its includes attribute brings in
 * HiltOpenTelemetryModule, so installing this wrapper exposes that module's providers.
 */
package com.fenvevo.base.analytics.di;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

@dagger.Module(includes = HiltOpenTelemetryModule.class)
public final class HiltWrapper_HiltOpenTelemetryModule {
  public HiltWrapper_HiltOpenTelemetryModule() {
    boolean[] $jacocoData = HiltWrapper_HiltOpenTelemetryModuleProbes.get();
    $jacocoData[0] = true;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class callback) {
    // A single probe slot is used, and the constructor marks it.
    return Offline.getProbes(-5431754941334214883L, "com/fenvevo/base/analytics/di/HiltWrapper_HiltOpenTelemetryModule", 1);
  }
}
