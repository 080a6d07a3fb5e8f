/*
 * Returns the app-modifier factory's probe array, requested from JaCoCo on first use only.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import java.lang.invoke.MethodHandles;

// Lazily fetches and caches the coverage probe array.
public final class AppModifier_Factory_Probes {
   private static Object CONST;
   /**
    * CONST is written before this flag turns true, so a true read on the fast path also sees the
    * array.
    */
   private static volatile boolean INITIALIZED;

   public static Object get() {
      if (!INITIALIZED) {
         synchronized(AppModifier_Factory_Probes.class) {
            // Checked again under the lock so racing first callers trigger a single fetch.
            if (!INITIALIZED) {
               CONST = (Object)AppModifier_Factory.$jacocoInit((MethodHandles.Lookup)null, "$jacocoData", Object.class);
               INITIALIZED = true;
            }
         }
      }

      return CONST;
   }
}
