/*
 * Returns the metric-modifier factory's probe array, fetching it from JaCoCo once and caching it.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import java.lang.invoke.MethodHandles;

// Lazily fetches and caches the coverage probe array.
public final class AppMetricModifier_Factory_Probes {
   private static Object CONST;
   /**
    * Assigned true only after CONST, so a thread that skips the lock on true sees the array.
    */
   private static volatile boolean INITIALIZED;

   public static Object get() {
      if (!INITIALIZED) {
         synchronized(AppMetricModifier_Factory_Probes.class) {
            // The second check keeps threads that queued on the lock from fetching again.
            if (!INITIALIZED) {
               CONST = (Object)AppMetricModifier_Factory.$jacocoInit((MethodHandles.Lookup)null, "$jacocoData", Object.class);
               INITIALIZED = true;
            }
         }
      }

      return CONST;
   }
}
