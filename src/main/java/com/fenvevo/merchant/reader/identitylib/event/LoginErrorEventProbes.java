/*
 * Keeps LoginErrorEvent's coverage array, created once through double-checked locking. The flag is
 * set last, so readers that see it true also see probesCache assigned.
 */
package com.fenvevo.merchant.reader.identitylib.event;

public final class LoginErrorEventProbes {
  private static Object probesCache;

  private static volatile boolean initialized;

  public static Object get() {
    if (!initialized) {
      synchronized (LoginErrorEventProbes.class) {
        if (!initialized) {
          probesCache =
              LoginErrorEvent.initProbes(null, "$jacocoData", Object.class);
          initialized = true;
        }
      }
    }
    return probesCache;
  }
}
