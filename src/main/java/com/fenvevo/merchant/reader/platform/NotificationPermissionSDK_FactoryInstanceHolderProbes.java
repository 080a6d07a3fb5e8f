package com.fenvevo.merchant.reader.platform;

// Lazily loads and caches the coverage probe array.
public final class NotificationPermissionSDK_FactoryInstanceHolderProbes {
   private static Object CONST;
   private static volatile boolean INITIALIZED;

   public static Object get() {
      Object result;
      if (!INITIALIZED) {
         synchronized(NotificationPermissionSDK_FactoryInstanceHolderProbes.class) {
            // The inner check makes sure the holder's array is fetched once, even when two threads
            // enter at the same time.
            if (!INITIALIZED) {
               CONST = NotificationPermissionSDK_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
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
