/*
 * Caches SubscribeForAutoReceiptErrorEvent's probe array, obtained on the first get() through that
 * class's $jacocoInit and then returned to all callers.
 */
package com.fenvevo.merchant.reader.events;

public final class SubscribeForAutoReceiptErrorEventProbes {
   private static Object $jacocoData;
   private static volatile boolean $jacocoInit;

   // Loads the coverage probe array once, on first use.
   public static Object get() {
      if (!$jacocoInit) {
         synchronized (SubscribeForAutoReceiptErrorEventProbes.class) {
            if (!$jacocoInit) {
               $jacocoData = SubscribeForAutoReceiptErrorEvent.$jacocoInit(null, "$jacocoData", Object.class);
               // Set only after $jacocoData is stored, so a thread that reads the volatile flag as
               // true also sees the stored array.
               $jacocoInit = true;
            }
         }
      }

      return $jacocoData;
   }
}
