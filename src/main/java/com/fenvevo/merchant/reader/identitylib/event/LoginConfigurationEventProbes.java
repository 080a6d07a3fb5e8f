/*
 * Loads LoginConfigurationEvent's two-slot coverage array on the first get() and returns the same
 * array after that. The volatile flag plus the inner recheck keep concurrent first calls from
 * loading it twice.
 */
package com.fenvevo.merchant.reader.identitylib.event;

public final class LoginConfigurationEventProbes {
  private static Object probesCache;

  private static volatile boolean initialized;

  public static Object get() {
    if (!initialized) {
      synchronized (LoginConfigurationEventProbes.class) {
        if (!initialized) {
          probesCache =
              LoginConfigurationEvent.initProbes(
                  null, "$jacocoData", Object.class);
          initialized = true;
        }
      }
    }
    return probesCache;
  }
}
