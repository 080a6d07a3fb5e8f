/*
 * Supplies the probe array of LogoutReaderUtils_Factory, loading it once behind double-checked
 * locking and returning the same object on every later call.
 */
package com.fenvevo.merchant.reader.util;

import java.lang.invoke.MethodHandles;

// Lazily loads the coverage probe array of LogoutReaderUtils_Factory once.
public final class LogoutReaderUtilsFactoryProbes {
    private static volatile boolean $jacocoInitialized;
    private static Object $jacocoData;

    public static Object get() {
        if (!$jacocoInitialized) {
            synchronized(LogoutReaderUtilsFactoryProbes.class) {
               // The second check stops a thread that waited on the lock from fetching the array a
               // second time.
               if (!$jacocoInitialized) {
                  $jacocoData = LogoutReaderUtils_Factory.$jacocoInit((MethodHandles.Lookup)null, "$jacocoData", Object.class);
                  $jacocoInitialized = true;
               }
            }
        }

        return $jacocoData;
    }
}
