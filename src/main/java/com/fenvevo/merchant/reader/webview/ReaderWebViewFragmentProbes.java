/*
 * Caches the coverage probe array of Hilt_ReaderWebViewFragment, so the fetch runs once no matter
 * how many threads call get().
 */
package com.fenvevo.merchant.reader.webview;

public final class ReaderWebViewFragmentProbes {
   private static Object value;
   private static volatile boolean initialized;

   // Lazily fetches the coverage probe array of Hilt_ReaderWebViewFragment.
   public static Object get() {
      if (!initialized) {
         synchronized(ReaderWebViewFragmentProbes.class) {
            // Checked again under the lock so that two threads racing past the outer check do not
            // both fetch the array.
            if (!initialized) {
               value = Hilt_ReaderWebViewFragment.$jacocoInit(null, "$jacocoData", Object.class);
               initialized = true;
            }
         }
      }

      return value;
   }
}
