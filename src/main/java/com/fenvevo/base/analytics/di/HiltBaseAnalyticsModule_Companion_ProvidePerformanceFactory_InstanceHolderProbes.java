/*
 * Caches InstanceHolder's own probe array, which is separate from the outer factory's, using the
 * same double-checked locking.
 */
package com.fenvevo.base.analytics.di;

public final class HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactory_InstanceHolderProbes {
  private static boolean[] $jacocoData;

  private static volatile boolean INITIALIZED = false;

  // Fetches the coverage probe array once and caches it.
  public static boolean[] get() {
    if (!INITIALIZED) {
      synchronized (HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactory_InstanceHolderProbes.class) {
        if (!INITIALIZED) {
          // The array comes from InstanceHolder.$jacocoInit, so the holder's two slots are tracked
          // on their own.
          $jacocoData = HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    }
    return $jacocoData;
  };
}
