/*
 * Caches the wrapper module's one-slot probe array, using double-checked locking on the class
 * monitor.
 */
package com.fenvevo.base.analytics.di;

public final class HiltWrapper_HiltOpenTelemetryModuleProbes {
  private static boolean[] $jacocoData;

  private static volatile boolean INITIALIZED = false;

  // Fetches the coverage probe array once and caches it.
  public static boolean[] get() {
    if (!INITIALIZED) {
      synchronized (HiltWrapper_HiltOpenTelemetryModuleProbes.class) {
        if (!INITIALIZED) {
          // INITIALIZED is written after this assignment, so lock-free readers never see a true
          // flag with a null array.
          $jacocoData = HiltWrapper_HiltOpenTelemetryModule.$jacocoInit(null, "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    }
    return $jacocoData;
  };
}
