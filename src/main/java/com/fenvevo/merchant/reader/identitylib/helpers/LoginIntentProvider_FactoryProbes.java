/*
 * Caches LoginIntentProvider_Factory's coverage array behind a volatile flag and a class lock.
 * After the first call, get() returns without locking.
 */
package com.fenvevo.merchant.reader.identitylib.helpers;

public final class LoginIntentProvider_FactoryProbes {
  private static Object probesCache;

  private static volatile boolean initialized;

  public static Object get() {
    if (!initialized) {
      synchronized (LoginIntentProvider_FactoryProbes.class) {
        if (!initialized) {
          probesCache =
              LoginIntentProvider_Factory.initProbes(
                  null, "$jacocoData", Object.class);
          initialized = true;
        }
      }
    }
    return probesCache;
  }
}
