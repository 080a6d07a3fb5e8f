/*
 * Caches AppAuthEnvironmentContract_Factory's coverage array after first use, with double-checked
 * locking. The volatile flag is written after the cache, so any thread that reads the flag as true
 * also sees the stored array.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin.api.implementation;

public final class AppAuthEnvironmentContract_FactoryProbes {
  private static Object probesCache;

  private static volatile boolean initialized;

  public static Object get() {
    if (!initialized) {
      synchronized (AppAuthEnvironmentContract_FactoryProbes.class) {
        if (!initialized) {
          probesCache =
              AppAuthEnvironmentContract_Factory.initProbes(
                  null, "$jacocoData", Object.class);
          initialized = true;
        }
      }
    }
    return probesCache;
  }
}
