/*
 * Supplies the probe array of UsbConnectionFailedEvent, fetched through its $jacocoInit on first
 * use and reused on every later call.
 */
package com.fenvevo.merchant.reader.events;

public final class UsbConnectionFailedEventProbes {
   private static Object $jacocoData;
   private static volatile boolean $jacocoInit;

   // Loads the coverage probe array once, on first use.
   public static Object get() {
      if (!$jacocoInit) {
         // Both checks are needed: the outer avoids locking after setup, the inner prevents a
         // second fetch when two threads pass the outer check together.
         synchronized (UsbConnectionFailedEventProbes.class) {
            if (!$jacocoInit) {
               $jacocoData = UsbConnectionFailedEvent.$jacocoInit(null, "$jacocoData", Object.class);
               $jacocoInit = true;
            }
         }
      }

      return $jacocoData;
   }
}
