/*
 * Returns the device-metric factory's probe array, fetching it from JaCoCo once and reusing the
 * cached object.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import java.lang.invoke.MethodHandles;

// Lazily fetches and caches the coverage probe array.
public final class DeviceMetricModifier_Factory_Probes {
   private static Object CONST;
   /**
    * Set only after CONST is assigned, so a true read without the lock also sees the array.
    */
   private static volatile boolean INITIALIZED;

   public static Object get() {
      if (!INITIALIZED) {
         synchronized(DeviceMetricModifier_Factory_Probes.class) {
            // The recheck stops a second fetch by threads that waited on the lock.
            if (!INITIALIZED) {
               CONST = (Object)DeviceMetricModifier_Factory.$jacocoInit((MethodHandles.Lookup)null, "$jacocoData", Object.class);
               INITIALIZED = true;
            }
         }
      }

      return CONST;
   }
}
