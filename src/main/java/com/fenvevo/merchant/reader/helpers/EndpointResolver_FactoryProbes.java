/*
 * Caches EndpointResolver_Factory's eight-slot probe array, fetched through that class's
 * $jacocoInit on first use.
 */
package com.fenvevo.merchant.reader.helpers;

public final class EndpointResolver_FactoryProbes {
   private static Object $jacocoData;
   private static volatile boolean $jacocoInit;

   // Loads the coverage probe array once, on first use.
   public static Object get() {
      // The outer check avoids locking after setup; the inner check stops a second fetch by a
      // racing thread.
      if (!$jacocoInit) {
         synchronized (EndpointResolver_FactoryProbes.class) {
            if (!$jacocoInit) {
               $jacocoData = EndpointResolver_Factory.$jacocoInit(null, "$jacocoData", Object.class);
               $jacocoInit = true;
            }
         }
      }

      return $jacocoData;
   }
}
