/*
 * Caches the coverage probe array of DeviceTextBuilder, fetching it only on the first get().
 */
package com.fenvevo.reader.core.Devices;

public final class DeviceTextBuilderProbes {
   private static Object value;
   private static volatile boolean initialized;

   // Lazily fetches the coverage probe array of DeviceTextBuilder.
   public static Object get() {
      if (!initialized) {
         synchronized(DeviceTextBuilderProbes.class) {
            if (!initialized) {
               value = DeviceTextBuilder.$jacocoInit(null, "$jacocoData", Object.class);
               // The volatile write comes after value is stored, which publishes the array to
               // threads that skip the lock.
               initialized = true;
            }
         }
      }

      return value;
   }
}
