/*
 * Returns the factory's probe array, requesting it from JaCoCo once and serving the cached object
 * after that.
 */
package com.fenvevo.base.analytics.observability.exporters.otel.span;

import java.lang.invoke.MethodHandles;

// Lazily fetches and caches the coverage probe array.
public final class NetworkTracingSpanControllerImpl_Factory_Probes {
   private static Object CONST;
   /**
    * Volatile so the unlocked check is reliable. It is written only after CONST, which makes a
    * true value imply a filled CONST.
    */
   private static volatile boolean INITIALIZED;

   public static Object get() {
      if (!INITIALIZED) {
         synchronized(NetworkTracingSpanControllerImpl_Factory_Probes.class) {
            // The second check stops a thread that waited on the lock from fetching the array
            // again.
            if (!INITIALIZED) {
               CONST = (Object)NetworkTracingSpanControllerImpl_Factory.$jacocoInit((MethodHandles.Lookup)null, "$jacocoData", Object.class);
               INITIALIZED = true;
            }
         }
      }

      return CONST;
   }
}
