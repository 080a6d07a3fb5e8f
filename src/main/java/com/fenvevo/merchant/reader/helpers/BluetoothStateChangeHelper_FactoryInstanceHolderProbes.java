/*
 * Keeps the three-slot probe array for BluetoothStateChangeHelper_Factory.InstanceHolder, fetched
 * once and used by the holder's static initializer and constructor.
 */
package com.fenvevo.merchant.reader.helpers;

public final class BluetoothStateChangeHelper_FactoryInstanceHolderProbes {
   private static Object $jacocoData;
   private static volatile boolean $jacocoInit;

   // Loads the coverage probe array once, on first use.
   public static Object get() {
      if (!$jacocoInit) {
         synchronized (BluetoothStateChangeHelper_FactoryInstanceHolderProbes.class) {
            // Rechecked under the lock so only the first of several racing threads calls
            // $jacocoInit.
            if (!$jacocoInit) {
               $jacocoData = BluetoothStateChangeHelper_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
               $jacocoInit = true;
            }
         }
      }

      return $jacocoData;
   }
}
