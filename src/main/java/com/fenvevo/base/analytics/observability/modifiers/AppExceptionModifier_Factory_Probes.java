/*
 * Returns this factory's probe array and fetches it from JaCoCo only until the first fetch has
 * been stored.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import java.lang.invoke.MethodHandles;

// Lazily fetches and caches the coverage probe array.
public final class AppExceptionModifier_Factory_Probes {
   private static Object CONST;
   /**
    * The volatile write happens after CONST is assigned, so the unlocked read of true is enough to
    * return CONST.
    */
   private static volatile boolean INITIALIZED;

   public static Object get() {
      if (!INITIALIZED) {
         synchronized(AppExceptionModifier_Factory_Probes.class) {
            // Rechecked inside the lock so only one of several racing threads performs the fetch.
            if (!INITIALIZED) {
               CONST = (Object)AppExceptionModifier_Factory.$jacocoInit((MethodHandles.Lookup)null, "$jacocoData", Object.class);
               INITIALIZED = true;
            }
         }
      }

      return CONST;
   }
}
