/*
 * Lazily caches the coverage probe array of PinPlusReaderThread_Factory, locking only until the
 * first fetch completes.
 */
package com.fenvevo.reader.core.Devices;

public final class PinPlusReaderThread_FactoryProbes {
   private static Object value;
   private static volatile boolean initialized;

   // Lazily fetches the coverage probe array of PinPlusReaderThread_Factory.
   public static Object get() {
      if (!initialized) {
         synchronized(PinPlusReaderThread_FactoryProbes.class) {
            if (!initialized) {
               value = PinPlusReaderThread_Factory.$jacocoInit(null, "$jacocoData", Object.class);
               // Storing value before the volatile flag ensures that readers who skip the lock
               // never see the flag set without the array.
               initialized = true;
            }
         }
      }

      return value;
   }
}
