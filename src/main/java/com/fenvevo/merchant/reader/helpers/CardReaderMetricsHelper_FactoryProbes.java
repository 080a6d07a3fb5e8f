/*
 * Caches CardReaderMetricsHelper_Factory's probe array, obtained through that class's $jacocoInit
 * the first time get() runs.
 */
package com.fenvevo.merchant.reader.helpers;

public final class CardReaderMetricsHelper_FactoryProbes {
   private static Object $jacocoData;
   private static volatile boolean $jacocoInit;

   // Loads the coverage probe array once, on first use.
   public static Object get() {
      // The volatile read lets calls after setup return without taking the lock.
      if (!$jacocoInit) {
         synchronized (CardReaderMetricsHelper_FactoryProbes.class) {
            if (!$jacocoInit) {
               $jacocoData = CardReaderMetricsHelper_Factory.$jacocoInit(null, "$jacocoData", Object.class);
               $jacocoInit = true;
            }
         }
      }

      return $jacocoData;
   }
}
