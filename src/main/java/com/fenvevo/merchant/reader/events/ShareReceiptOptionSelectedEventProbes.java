/*
 * Holds the probe array for ShareReceiptOptionSelectedEvent, fetched lazily through that class's
 * $jacocoInit so every caller shares one array.
 */
package com.fenvevo.merchant.reader.events;

public final class ShareReceiptOptionSelectedEventProbes {
   private static Object $jacocoData;
   private static volatile boolean $jacocoInit;

   // Loads the coverage probe array once, on first use.
   public static Object get() {
      // The volatile flag lets later calls skip the lock, and the second check inside the lock
      // stops two racing threads from both fetching the array.
      if (!$jacocoInit) {
         synchronized (ShareReceiptOptionSelectedEventProbes.class) {
            if (!$jacocoInit) {
               $jacocoData = ShareReceiptOptionSelectedEvent.$jacocoInit(null, "$jacocoData", Object.class);
               $jacocoInit = true;
            }
         }
      }

      return $jacocoData;
   }
}
