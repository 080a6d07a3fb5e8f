/*
 * Caches the coverage probe array of Hilt_ReaderWebViewActivity, fetching it on the first get()
 * and returning the same object afterwards.
 */
package com.fenvevo.merchant.reader.webview;

public final class ReaderWebViewActivityProbes {
   private static Object value;
   private static volatile boolean initialized;

   // Lazily fetches the coverage probe array of Hilt_ReaderWebViewActivity.
   public static Object get() {
      // The unlocked check lets calls after the first skip the lock.
      if (!initialized) {
         synchronized(ReaderWebViewActivityProbes.class) {
            if (!initialized) {
               value = Hilt_ReaderWebViewActivity.$jacocoInit(null, "$jacocoData", Object.class);
               // Set only after value is stored, and the flag is volatile, so a thread that reads
               // it as true also sees value.
               initialized = true;
            }
         }
      }

      return value;
   }
}
