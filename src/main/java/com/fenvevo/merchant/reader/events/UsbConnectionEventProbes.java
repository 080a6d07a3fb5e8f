/*
 * Supplies UsbConnectionEvent's probe array, fetching it once through that class's $jacocoInit and
 * returning the cached object afterwards.
 */
package com.fenvevo.merchant.reader.events;

public final class UsbConnectionEventProbes {
   private static Object $jacocoData;
   private static volatile boolean $jacocoInit;

   // Loads the coverage probe array once, on first use.
   public static Object get() {
      // Unlocked fast path once initialized; the repeated check under the class lock keeps the
      // fetch to a single run.
      if (!$jacocoInit) {
         synchronized (UsbConnectionEventProbes.class) {
            if (!$jacocoInit) {
               $jacocoData = UsbConnectionEvent.$jacocoInit(null, "$jacocoData", Object.class);
               $jacocoInit = true;
            }
         }
      }

      return $jacocoData;
   }
}
