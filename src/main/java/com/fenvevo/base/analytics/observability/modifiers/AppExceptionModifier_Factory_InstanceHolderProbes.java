/*
 * Returns the holder's probe array, fetching it from JaCoCo on first use and returning the cached
 * object afterwards.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import java.lang.invoke.MethodHandles;

// Lazily fetches and caches the coverage probe array.
public final class AppExceptionModifier_Factory_InstanceHolderProbes {
   private static Object CONST;
   /**
    * CONST is stored before this volatile flag is set, so callers that read true on the unlocked
    * path get the array.
    */
   private static volatile boolean INITIALIZED;

   public static Object get() {
      if (!INITIALIZED) {
         synchronized(AppExceptionModifier_Factory_InstanceHolderProbes.class) {
            // The repeated check under the lock keeps concurrent first callers down to one fetch.
            if (!INITIALIZED) {
               CONST = (Object)AppExceptionModifier_Factory.InstanceHolder.$jacocoInit((MethodHandles.Lookup)null, "$jacocoData", Object.class);
               INITIALIZED = true;
            }
         }
      }

      return CONST;
   }
}
