/*
 * Keeps MergedCheckoutFeatureFlag_Factory's probe array, fetched once through that class's
 * $jacocoInit and returned to every later caller.
 */
package com.fenvevo.merchant.reader.helpers;

public final class MergedCheckoutFeatureFlag_FactoryProbes {
   private static Object $jacocoData;
   private static volatile boolean $jacocoInit;

   // Loads the coverage probe array once, on first use.
   public static Object get() {
      if (!$jacocoInit) {
         synchronized (MergedCheckoutFeatureFlag_FactoryProbes.class) {
            if (!$jacocoInit) {
               // Runs at most once: the flag is written only after this assignment, and the check
               // above happens under the class lock.
               $jacocoData = MergedCheckoutFeatureFlag_Factory.$jacocoInit(null, "$jacocoData", Object.class);
               $jacocoInit = true;
            }
         }
      }

      return $jacocoData;
   }
}
