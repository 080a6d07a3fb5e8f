/*
 * Lazily gets and caches the probe array of the OpenTelemetrySdk factory, so concurrent first
 * callers trigger only one JaCoCo lookup.
 */
package com.fenvevo.base.analytics.di;

public final class HiltOpenTelemetryModule_Companion_ProvideTelemetrySDKFactoryProbes {
  private static boolean[] $jacocoData;

  private static volatile boolean INITIALIZED = false;

  // Fetches the coverage probe array once and caches it.
  public static boolean[] get() {
    if (!INITIALIZED) {
      synchronized (HiltOpenTelemetryModule_Companion_ProvideTelemetrySDKFactoryProbes.class) {
        if (!INITIALIZED) {
          // The inner recheck stops a thread that waited on the lock from fetching the array a
          // second time.
          $jacocoData = HiltOpenTelemetryModule_Companion_ProvideTelemetrySDKFactory.$jacocoInit(null, "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    }
    return $jacocoData;
  };
}
