/*
 * Caches the probe array of PrintFailureReasonMessageMapper_Factory, loading it on the first get()
 * call only.
 */
package com.fenvevo.merchant.reader.print;

// Lazily loads and caches the JaCoCo probe array of PrintFailureReasonMessageMapper_Factory.
public final class PrintFailureReasonMessageMapper_Factory_ProbeCache {
  private static Object CONST;

  private static volatile boolean INITIALIZED;

  public static Object get() {
    if (!INITIALIZED) {
      synchronized (PrintFailureReasonMessageMapper_Factory_ProbeCache.class) {
        if (!INITIALIZED) {
          CONST = PrintFailureReasonMessageMapper_Factory.$jacocoInit(null, "$jacocoData", Object.class);
          // INITIALIZED is set last, as a volatile write, which publishes CONST to threads that
          // skip the lock.
          INITIALIZED = true;
        }
      }
    }
    return CONST;
  }
}
