package com.fenvevo.identity.auth.implementation.di;

// Lazily loads the coverage probe array once per class.
public final class HiltAuthModule_Companion_ProvideAuthorizationServiceFactoryProbes {
   /**
    * Holds the probe array once the first get() has loaded it. Until then it is null.
    */
   private static Object value;
   /**
    * Volatile, and set after value. A thread that sees true therefore also sees the stored array.
    */
   private static volatile boolean initialized;

   public static Object get() {
      // The second check inside the lock stops two racing threads from both calling $jacocoInit.
      if (!initialized) {
         synchronized(HiltAuthModule_Companion_ProvideAuthorizationServiceFactoryProbes.class) {
            if (!initialized) {
               value = (Object)HiltAuthModule_Companion_ProvideAuthorizationServiceFactory.$jacocoInit(null, "$jacocoData", Object.class);
               initialized = true;
            }
         }
      }

      return value;
   }
}
