/*
 * Caches the probe array of Hilt_ShareReceiptReceiver, asking that class for it once and returning
 * the same object to later callers.
 */
package com.fenvevo.merchant.reader.receiver;

// Lazily loads and caches the JaCoCo probe array of Hilt_ShareReceiptReceiver.
public final class Hilt_ShareReceiptReceiver_ProbeCache {
  private static Object CONST;

  private static volatile boolean INITIALIZED;

  public static Object get() {
    if (!INITIALIZED) {
      // Locking on this class object and checking again keeps racing first callers from fetching
      // the array twice.
      synchronized (Hilt_ShareReceiptReceiver_ProbeCache.class) {
        if (!INITIALIZED) {
          CONST = Hilt_ShareReceiptReceiver.$jacocoInit(null, "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    }
    return CONST;
  }
}
