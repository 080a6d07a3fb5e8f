/*
 * Lazily gets and caches the probe array of the ObservabilityWrapperImpl factory, using
 * double-checked locking on this class.
 */
package com.fenvevo.base.analytics.observability;

public final class ObservabilityWrapperImpl_FactoryProbes {
  private static boolean[] $jacocoData;

  private static volatile boolean INITIALIZED = false;

  // Fetches the coverage probe array once and caches it.
  public static boolean[] get() {
    if (!INITIALIZED) {
      synchronized (ObservabilityWrapperImpl_FactoryProbes.class) {
        if (!INITIALIZED) {
          // This line runs only while the lock is held, and the volatile flag then publishes the
          // stored array.
          $jacocoData = ObservabilityWrapperImpl_Factory.$jacocoInit(null, "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    }
    return $jacocoData;
  };
}
