/*
 * Caches the coverage probe array of CardReaderManager_Factory behind a lazily initialized,
 * double-checked flag.
 */
package com.fenvevo.reader.core;

public final class CardReaderManager_FactoryProbes {
   private static Object value;
   private static volatile boolean initialized;

   // Lazily fetches the coverage probe array of CardReaderManager_Factory.
   public static Object get() {
      if (!initialized) {
         synchronized(CardReaderManager_FactoryProbes.class) {
            if (!initialized) {
               value = CardReaderManager_Factory.$jacocoInit(null, "$jacocoData", Object.class);
               // Set after value, so a thread that reads the volatile flag as true also sees the
               // array stored before it.
               initialized = true;
            }
         }
      }

      return value;
   }
}
