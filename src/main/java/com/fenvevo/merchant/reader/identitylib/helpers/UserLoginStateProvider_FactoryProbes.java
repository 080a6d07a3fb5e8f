/*
 * Supplies UserLoginStateProvider_Factory's coverage array, fetched once under the class lock.
 * Setting the volatile flag after the cache makes the array visible to any thread that reads the
 * flag as true.
 */
package com.fenvevo.merchant.reader.identitylib.helpers;

public final class UserLoginStateProvider_FactoryProbes {
  private static Object probesCache;

  private static volatile boolean initialized;

  public static Object get() {
    if (!initialized) {
      synchronized (UserLoginStateProvider_FactoryProbes.class) {
        if (!initialized) {
          probesCache =
              UserLoginStateProvider_Factory.initProbes(
                  null, "$jacocoData", Object.class);
          initialized = true;
        }
      }
    }
    return probesCache;
  }
}
