package com.fenvevo.identity.auth.implementation.di;

// Lazily loads the coverage probe array once per class.
public final class HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactoryProbes {
   /**
    * Null until the first get() loads the array under the class lock.
    */
   private static Object value;
   /**
    * Volatile, so the unlocked first check sees value once this flag is true.
    */
   private static volatile boolean initialized;

   public static Object get() {
      if (!initialized) {
         synchronized(HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactoryProbes.class) {
            if (!initialized) {
               // Loads the array once, because the flag is checked again inside the lock.
               value = (Object)HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactory.$jacocoInit(null, "$jacocoData", Object.class);
               initialized = true;
            }
         }
      }

      return value;
   }
}
