package com.fenvevo.merchant.reader.webview;

/**
 * Shares one probe array for ReaderWebViewActivityListener across its constructor and its listener
 * callback.
 */
public final class ReaderWebViewActivityListenerProbes {
   private static Object value;
   private static volatile boolean initialized;

   // Lazily fetches the coverage probe array of ReaderWebViewActivityListener.
   public static Object get() {
      if (!initialized) {
         synchronized(ReaderWebViewActivityListenerProbes.class) {
            // Rechecked under the class lock, so a caller that passed the outer check cannot fetch
            // a second time.
            if (!initialized) {
               value = ReaderWebViewActivityListener.$jacocoInit(null, "$jacocoData", Object.class);
               initialized = true;
            }
         }
      }

      return value;
   }
}
