/*
 * Caches the probe array of ShareReceiptReceiver_MembersInjector, loading it the first time get()
 * is called.
 */
package com.fenvevo.merchant.reader.receiver;

// Lazily loads and caches the JaCoCo probe array of ShareReceiptReceiver_MembersInjector.
public final class ShareReceiptReceiver_MembersInjector_ProbeCache {
  private static Object CONST;

  private static volatile boolean INITIALIZED;

  public static Object get() {
    if (!INITIALIZED) {
      synchronized (ShareReceiptReceiver_MembersInjector_ProbeCache.class) {
        if (!INITIALIZED) {
          CONST = ShareReceiptReceiver_MembersInjector.$jacocoInit(null, "$jacocoData", Object.class);
          // The recheck inside the lock stops a second thread that waited on the lock from loading
          // the array again.
          INITIALIZED = true;
        }
      }
    }
    return CONST;
  }
}
