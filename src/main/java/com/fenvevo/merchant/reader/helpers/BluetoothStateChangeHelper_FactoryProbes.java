/*
 * Caches BluetoothStateChangeHelper_Factory's seven-slot probe array, fetched through that class's
 * $jacocoInit on the first get() and shared afterwards.
 */
package com.fenvevo.merchant.reader.helpers;

public final class BluetoothStateChangeHelper_FactoryProbes {
   private static Object $jacocoData;
   private static volatile boolean $jacocoInit;

   // Loads the coverage probe array once, on first use.
   public static Object get() {
      // Skips the lock once the volatile flag is true; the inner check blocks a duplicate fetch.
      if (!$jacocoInit) {
         synchronized (BluetoothStateChangeHelper_FactoryProbes.class) {
            if (!$jacocoInit) {
               $jacocoData = BluetoothStateChangeHelper_Factory.$jacocoInit(null, "$jacocoData", Object.class);
               $jacocoInit = true;
            }
         }
      }

      return $jacocoData;
   }
}
