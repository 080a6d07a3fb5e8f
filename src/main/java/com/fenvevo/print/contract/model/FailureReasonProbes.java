/*
 * Fetches the coverage probe array of FailureReason once and then hands that same array to every
 * caller of get().
 */
package com.fenvevo.print.contract.model;

public final class FailureReasonProbes {
   private static Object value;
   private static volatile boolean initialized;

   // Lazily fetches the coverage probe array of FailureReason.
   public static Object get() {
      if (!initialized) {
         synchronized(FailureReasonProbes.class) {
            if (!initialized) {
               value = FailureReason.$jacocoInit(null, "$jacocoData", Object.class);
               // Writing the volatile flag last makes the stored array visible to threads that
               // later skip the lock.
               initialized = true;
            }
         }
      }

      return value;
   }
}
