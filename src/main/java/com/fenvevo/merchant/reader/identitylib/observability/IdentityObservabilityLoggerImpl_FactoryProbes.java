/*
 * Holds the IdentityObservabilityLoggerImpl factory's probe array, fetched once under the class
 * lock and afterwards read through a volatile flag.
 */
package com.fenvevo.merchant.reader.identitylib.observability;

/*
 * Lazily fetches and caches the coverage probe array.
 */
public final class IdentityObservabilityLoggerImpl_FactoryProbes {
  private static Object CONST;

  private static volatile boolean INITIALIZED;

  public static Object get() {
    if(INITIALIZED) {
      return CONST;
    }      synchronized (IdentityObservabilityLoggerImpl_FactoryProbes.class) {
    if (!INITIALIZED) {
    // $jacocoInit does not read any of these three arguments.
    CONST = IdentityObservabilityLoggerImpl_Factory.$jacocoInit(null, "$jacocoData", Object.class);
    INITIALIZED = true;
    }  }
    return CONST;
  }
}
