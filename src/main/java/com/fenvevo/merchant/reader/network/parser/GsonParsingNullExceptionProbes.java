package com.fenvevo.merchant.reader.network.parser;

// Lazily loads and caches the coverage probe array.
public final class GsonParsingNullExceptionProbes {
   private static Object CONST;
   private static volatile boolean INITIALIZED;

   public static Object get() {
      Object result;
      if (!INITIALIZED) {
         synchronized(GsonParsingNullExceptionProbes.class) {
            // Checked again under the lock so that two threads passing the outer check together
            // still run $jacocoInit once.
            if (!INITIALIZED) {
               CONST = GsonParsingNullException.$jacocoInit(null, "$jacocoData", Object.class);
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
