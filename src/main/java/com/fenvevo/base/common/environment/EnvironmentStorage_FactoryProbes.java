/*
 * Lazily fetches and caches the coverage probe array for EnvironmentStorage_Factory using
 * double-checked locking. Because the volatile flag is written after CONST, other threads that see
 * the flag also see the array.
 */
package com.fenvevo.base.common.environment;

public final class EnvironmentStorage_FactoryProbes {
  private static Object CONST;
  private static volatile boolean INITIALIZED;

  public static Object get() {
    if (!INITIALIZED) {
      synchronized (EnvironmentStorage_FactoryProbes.class) {
        if (!INITIALIZED) {
          CONST = EnvironmentStorage_Factory.$jacocoInit(null, "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    }
    return CONST;
  }
}
