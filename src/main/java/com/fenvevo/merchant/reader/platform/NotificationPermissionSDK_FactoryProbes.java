package com.fenvevo.merchant.reader.platform;

// Lazily loads and caches the coverage probe array.
public final class NotificationPermissionSDK_FactoryProbes {
   private static Object CONST;
   private static volatile boolean INITIALIZED;

   public static Object get() {
      Object result;
      if (!INITIALIZED) {
         synchronized(NotificationPermissionSDK_FactoryProbes.class) {
            // Checked again inside the lock so that concurrent first callers initialise the cached
            // array only once.
            if (!INITIALIZED) {
               CONST = NotificationPermissionSDK_Factory.$jacocoInit(null, "$jacocoData", Object.class);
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
