package com.fenvevo.identity.auth.implementation.di;

// Lazily loads the coverage probe array once per class.
public final class HiltWrapper_HiltAuthModuleProbes {
   /**
    * The one-slot array for HiltWrapper_HiltAuthModule, loaded on the first get().
    */
   private static Object value;
   /**
    * Volatile, so the write of value is visible before this flag reads true.
    */
   private static volatile boolean initialized;

   public static Object get() {
      if (!initialized) {
         synchronized(HiltWrapper_HiltAuthModuleProbes.class) {
            if (!initialized) {
               // Runs once under the lock. The arguments do not affect the result.
               value = (Object)HiltWrapper_HiltAuthModule.$jacocoInit(null, "$jacocoData", Object.class);
               initialized = true;
            }
         }
      }

      return value;
   }
}
