/*
 * Lazily caches HashCombiner's two-slot coverage probe array behind a volatile flag, so
 * combineHash reads it without locking after the first call.
 */
package com.fenvevo.base.common.environment;

public final class HashCombinerProbes {
  private static Object CONST;
  private static volatile boolean INITIALIZED;

  public static Object get() {
    if (!INITIALIZED) {
      synchronized (HashCombinerProbes.class) {
        if (!INITIALIZED) {
          CONST = HashCombiner.$jacocoInit(null, "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    }
    return CONST;
  }
}
