package com.fenvevo.merchant.reader.network.parser;

// Lazily loads and caches the coverage probe array.
public final class JsonHelperFactoryProbes {
   private static Object CONST;
   private static volatile boolean INITIALIZED;

   public static Object get() {
      Object result;
      if (!INITIALIZED) {
         synchronized(JsonHelperFactoryProbes.class) {
            // The second check inside the lock stops a racing thread from replacing the cached
            // array.
            if (!INITIALIZED) {
               CONST = JsonHelperFactory.$jacocoInit(null, "$jacocoData", Object.class);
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
