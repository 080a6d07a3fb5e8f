/*
 * Keeps the probe array of PrintFailureReasonMessageMapper_Factory.InstanceHolder. It is fetched
 * once through the holder's $jacocoInit on the first get() call and reused after that.
 */
package com.fenvevo.merchant.reader.print;

// Lazily loads and caches the JaCoCo probe array of PrintFailureReasonMessageMapper_Factory.InstanceHolder.
public final class PrintFailureReasonMessageMapper_Factory_InstanceHolderProbeCache {
  private static Object CONST;

  private static volatile boolean INITIALIZED;

  public static Object get() {
    if (!INITIALIZED) {
      synchronized (PrintFailureReasonMessageMapper_Factory_InstanceHolderProbeCache.class) {
        if (!INITIALIZED) {
          // The shown $jacocoInit ignores the null lookup and the other arguments and returns the
          // array from Offline.getProbes.
          CONST = PrintFailureReasonMessageMapper_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    }
    return CONST;
  }
}
