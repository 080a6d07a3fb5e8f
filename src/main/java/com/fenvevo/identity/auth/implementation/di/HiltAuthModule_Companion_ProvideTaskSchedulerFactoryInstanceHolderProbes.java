package com.fenvevo.identity.auth.implementation.di;

// Lazily loads the coverage probe array once per class.
public final class HiltAuthModule_Companion_ProvideTaskSchedulerFactoryInstanceHolderProbes {
   /**
    * The holder's two-slot array, loaded on first use by the static initializer of InstanceHolder.
    */
   private static Object value;
   /**
    * Volatile, so threads skip the lock once the array has been stored.
    */
   private static volatile boolean initialized;

   public static Object get() {
      if (!initialized) {
         synchronized(HiltAuthModule_Companion_ProvideTaskSchedulerFactoryInstanceHolderProbes.class) {
            if (!initialized) {
               // The inner check makes sure $jacocoInit is called at most once, even when the
               // first callers race.
               value = (Object)HiltAuthModule_Companion_ProvideTaskSchedulerFactory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
               initialized = true;
            }
         }
      }

      return value;
   }
}
