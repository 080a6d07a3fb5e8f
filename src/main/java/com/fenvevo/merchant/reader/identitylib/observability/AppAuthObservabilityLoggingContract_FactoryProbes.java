/*
 * Hands out the factory's coverage probe array. It fetches the array once with double-checked
 * locking, so threads that call first at the same time share one array.
 */
package com.fenvevo.merchant.reader.identitylib.observability;

/*
 * Lazily fetches and caches the coverage probe array.
 */
public final class AppAuthObservabilityLoggingContract_FactoryProbes {
  private static Object CONST;

  /**
   * Volatile, so a thread that sees true also sees the CONST value written before it.
   */
  private static volatile boolean INITIALIZED;

  public static Object get() {
    if(INITIALIZED) {
      return CONST;
    }      synchronized (AppAuthObservabilityLoggingContract_FactoryProbes.class) {
    if (!INITIALIZED) {
    CONST = AppAuthObservabilityLoggingContract_Factory.$jacocoInit(null, "$jacocoData", Object.class);
    INITIALIZED = true;
    }  }
    return CONST;
  }
}
