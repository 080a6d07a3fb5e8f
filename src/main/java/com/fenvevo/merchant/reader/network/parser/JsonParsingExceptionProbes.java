package com.fenvevo.merchant.reader.network.parser;

// Lazily loads and caches the coverage probe array.
public final class JsonParsingExceptionProbes {
   private static Object CONST;
   private static volatile boolean INITIALIZED;

   public static Object get() {
      Object result;
      if (!INITIALIZED) {
         synchronized(JsonParsingExceptionProbes.class) {
            // Re-tested under the lock so the probe array is fetched and stored only once.
            if (!INITIALIZED) {
               CONST = JsonParsingException.$jacocoInit(null, "$jacocoData", Object.class);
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
