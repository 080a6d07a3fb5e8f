package com.fenvevo.merchant.reader.plugandplay;

// Lazily loads and caches the coverage probe array.
public final class EnableCardReaderPaymentOptionUseCase_FactoryProbes {
   private static Object CONST;
   private static volatile boolean INITIALIZED;

   public static Object get() {
      Object result;
      if (!INITIALIZED) {
         synchronized(EnableCardReaderPaymentOptionUseCase_FactoryProbes.class) {
            // Checked again inside the lock so that concurrent first calls fetch the probe array
            // only once.
            if (!INITIALIZED) {
               CONST = EnableCardReaderPaymentOptionUseCase_Factory.$jacocoInit(null, "$jacocoData", Object.class);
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
