/*
 * Holds the coverage probe array of MigrationTrialHelper_Factory, created lazily on the first
 * get() and then shared by every caller.
 */
package com.fenvevo.migration;

public final class MigrationTrialHelper_FactoryProbes {
   private static Object value;
   private static volatile boolean initialized;

   // Lazily fetches the coverage probe array of MigrationTrialHelper_Factory.
   public static Object get() {
      if (!initialized) {
         synchronized(MigrationTrialHelper_FactoryProbes.class) {
            if (!initialized) {
               value = MigrationTrialHelper_Factory.$jacocoInit(null, "$jacocoData", Object.class);
               // Because the flag is volatile and written after value, a reader that sees it as
               // true also sees the stored array.
               initialized = true;
            }
         }
      }

      return value;
   }
}
