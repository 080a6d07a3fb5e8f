/*
 * Lazily gets and caches the Performance factory's probe array, using double-checked locking so
 * that concurrent first calls ask JaCoCo only once.
 */
package com.fenvevo.base.analytics.di;

public final class HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactoryProbes {
  private static boolean[] $jacocoData;

  private static volatile boolean INITIALIZED = false;

  // Fetches the coverage probe array once and caches it.
  public static boolean[] get() {
    if (!INITIALIZED) {
      synchronized (HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactoryProbes.class) {
        if (!INITIALIZED) {
          $jacocoData = HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactory.$jacocoInit(null, "$jacocoData", Object.class);
          // The flag is set only after the array is stored, and the volatile write makes that
          // store visible to lock-free readers.
          INITIALIZED = true;
        }
      }
    }
    return $jacocoData;
  };
}
