/*
 * Returns the holder's coverage probe array and asks JaCoCo for it only while no earlier call has
 * finished storing it.
 */
package com.fenvevo.base.analytics.observability.exporters.otel.span;

import java.lang.invoke.MethodHandles;

// Lazily fetches and caches the coverage probe array.
public final class NetworkTracingSpanControllerImpl_Factory_InstanceHolderProbes {
   private static Object CONST;
   /**
    * Read without the lock. CONST is assigned before this volatile flag becomes true, so a thread
    * that reads true also sees the stored array.
    */
   private static volatile boolean INITIALIZED;

   public static Object get() {
      if (!INITIALIZED) {
         synchronized(NetworkTracingSpanControllerImpl_Factory_InstanceHolderProbes.class) {
            // Checked again under the lock, so two threads that both read false cause only one
            // request.
            if (!INITIALIZED) {
               CONST = (Object)NetworkTracingSpanControllerImpl_Factory.InstanceHolder.$jacocoInit((MethodHandles.Lookup)null, "$jacocoData", Object.class);
               INITIALIZED = true;
            }
         }
      }

      return CONST;
   }
}
