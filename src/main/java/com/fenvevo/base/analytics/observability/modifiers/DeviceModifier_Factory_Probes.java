/*
 * Returns the device-modifier factory's probe array, asking JaCoCo for it only on first use.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import java.lang.invoke.MethodHandles;

// Lazily fetches and caches the coverage probe array.
public final class DeviceModifier_Factory_Probes {
   private static Object CONST;
   /**
    * CONST is written before this flag, so a thread that reads true without locking gets the
    * stored array.
    */
   private static volatile boolean INITIALIZED;

   public static Object get() {
      if (!INITIALIZED) {
         synchronized(DeviceModifier_Factory_Probes.class) {
            // The recheck under the lock means only one waiting thread performs the fetch.
            if (!INITIALIZED) {
               CONST = (Object)DeviceModifier_Factory.$jacocoInit((MethodHandles.Lookup)null, "$jacocoData", Object.class);
               INITIALIZED = true;
            }
         }
      }

      return CONST;
   }
}
