/*
 * Holds the three-slot probe array for CardReaderMetricsHelper_Factory.InstanceHolder, loaded on
 * first use and then shared by the holder's initializer and constructor.
 */
package com.fenvevo.merchant.reader.helpers;

public final class CardReaderMetricsHelper_FactoryInstanceHolderProbes {
   private static Object $jacocoData;
   private static volatile boolean $jacocoInit;

   // Loads the coverage probe array once, on first use.
   public static Object get() {
      if (!$jacocoInit) {
         // Lock on the class object so concurrent first callers fetch the array just once.
         synchronized (CardReaderMetricsHelper_FactoryInstanceHolderProbes.class) {
            if (!$jacocoInit) {
               $jacocoData = CardReaderMetricsHelper_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
               $jacocoInit = true;
            }
         }
      }

      return $jacocoData;
   }
}
