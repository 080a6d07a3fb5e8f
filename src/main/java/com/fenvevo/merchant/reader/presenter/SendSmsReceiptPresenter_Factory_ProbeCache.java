/*
 * Holds the probe array of SendSmsReceiptPresenter_Factory in a static field, fetched on the first
 * get() call and returned unchanged afterwards.
 */
package com.fenvevo.merchant.reader.presenter;

// Lazily loads and caches the JaCoCo probe array of SendSmsReceiptPresenter_Factory.
public final class SendSmsReceiptPresenter_Factory_ProbeCache {
  private static Object CONST;

  private static volatile boolean INITIALIZED;

  public static Object get() {
    if (!INITIALIZED) {
      synchronized (SendSmsReceiptPresenter_Factory_ProbeCache.class) {
        if (!INITIALIZED) {
          CONST = SendSmsReceiptPresenter_Factory.$jacocoInit(null, "$jacocoData", Object.class);
          // INITIALIZED is volatile and written after CONST, so a thread that reads true also sees
          // the array.
          INITIALIZED = true;
        }
      }
    }
    return CONST;
  }
}
