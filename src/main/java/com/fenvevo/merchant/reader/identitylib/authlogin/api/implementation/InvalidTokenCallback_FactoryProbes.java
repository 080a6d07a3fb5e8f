/*
 * Holds InvalidTokenCallback_Factory's coverage array, which is fetched on the first get() under
 * the class lock and reused afterward. initProbes ignores the null lookup, name and type arguments
 * passed here.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin.api.implementation;

public final class InvalidTokenCallback_FactoryProbes {
  private static Object probesCache;

  private static volatile boolean initialized;

  public static Object get() {
    if (!initialized) {
      synchronized (InvalidTokenCallback_FactoryProbes.class) {
        if (!initialized) {
          probesCache =
              InvalidTokenCallback_Factory.initProbes(
                  null, "$jacocoData", Object.class);
          initialized = true;
        }
      }
    }
    return probesCache;
  }
}
