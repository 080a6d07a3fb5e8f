/*
 * Fetches the wrapper module's coverage probe array once and returns the same array to every later
 * caller.
 */
package com.fenvevo.merchant.reader.identitylib.observability;

/*
 * Lazily fetches and caches the coverage probe array.
 */
public final class HiltWrapper_HiltIdentityLibObservabilityModuleProbes {
  private static Object CONST;

  private static volatile boolean INITIALIZED;

  public static Object get() {
    if(INITIALIZED) {
      return CONST;
    }      synchronized (HiltWrapper_HiltIdentityLibObservabilityModuleProbes.class) {
    if (!INITIALIZED) {
    CONST = HiltWrapper_HiltIdentityLibObservabilityModule.$jacocoInit(null, "$jacocoData", Object.class);
    INITIALIZED = true;
    }  }
    return CONST;
  }
}
