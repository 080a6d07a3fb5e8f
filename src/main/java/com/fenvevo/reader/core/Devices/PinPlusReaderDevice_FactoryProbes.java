/*
 * Holds the coverage probe array of PinPlusReaderDevice_Factory, fetched once under the class lock
 * and then reused.
 */
package com.fenvevo.reader.core.Devices;

public final class PinPlusReaderDevice_FactoryProbes {
   private static Object value;
   private static volatile boolean initialized;

   // Lazily fetches the coverage probe array of PinPlusReaderDevice_Factory.
   public static Object get() {
      if (!initialized) {
         synchronized(PinPlusReaderDevice_FactoryProbes.class) {
            if (!initialized) {
               value = PinPlusReaderDevice_Factory.$jacocoInit(null, "$jacocoData", Object.class);
               // Flag written last, so that through the volatile write a thread seeing true also
               // sees value.
               initialized = true;
            }
         }
      }

      return value;
   }
}
