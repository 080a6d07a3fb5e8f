package com.fenvevo.merchant.reader.plugandplay;

// Lazily loads and caches the coverage probe array.
public final class ConnectUSBCardReaderUseCase_FactoryProbes {
   private static Object CONST;
   private static volatile boolean INITIALIZED;

   public static Object get() {
      Object result;
      if (!INITIALIZED) {
         synchronized(ConnectUSBCardReaderUseCase_FactoryProbes.class) {
            // The inner check under the lock makes sure only one thread stores the probe array.
            if (!INITIALIZED) {
               CONST = ConnectUSBCardReaderUseCase_Factory.$jacocoInit(null, "$jacocoData", Object.class);
               INITIALIZED = true;
            }
         }

         result = CONST;
      } else {
         result = CONST;
      }

      return result;
   }
}
