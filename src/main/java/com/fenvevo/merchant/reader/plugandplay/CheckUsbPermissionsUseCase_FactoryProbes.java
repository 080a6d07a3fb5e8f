package com.fenvevo.merchant.reader.plugandplay;

// Lazily loads and caches the coverage probe array.
public final class CheckUsbPermissionsUseCase_FactoryProbes {
   private static Object CONST;
   private static volatile boolean INITIALIZED;

   public static Object get() {
      Object result;
      if (!INITIALIZED) {
         synchronized(CheckUsbPermissionsUseCase_FactoryProbes.class) {
            // Re-tested under the class lock so two racing first calls do not both run
            // $jacocoInit.
            if (!INITIALIZED) {
               CONST = CheckUsbPermissionsUseCase_Factory.$jacocoInit(null, "$jacocoData", Object.class);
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
