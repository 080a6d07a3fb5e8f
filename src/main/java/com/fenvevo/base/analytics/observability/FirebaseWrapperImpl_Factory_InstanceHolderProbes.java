/*
 * Caches the InstanceHolder's own two-slot probe array, which is kept apart from the outer
 * factory's array.
 */
package com.fenvevo.base.analytics.observability;

public final class FirebaseWrapperImpl_Factory_InstanceHolderProbes {
  private static boolean[] $jacocoData;

  private static volatile boolean INITIALIZED = false;

  // Fetches the coverage probe array once and caches it.
  public static boolean[] get() {
    if (!INITIALIZED) {
      synchronized (FirebaseWrapperImpl_Factory_InstanceHolderProbes.class) {
        if (!INITIALIZED) {
          // The array comes from the nested holder's $jacocoInit, not from the outer factory.
          $jacocoData = FirebaseWrapperImpl_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    }
    return $jacocoData;
  };
}
