/*
 * Returns the probe array of NetworkUtils_Factory, fetched from that class on the first call and
 * then served from a static field to every caller.
 */
package com.fenvevo.merchant.reader.util;

import java.lang.invoke.MethodHandles;

// Lazily loads the coverage probe array of NetworkUtils_Factory once.
public final class NetworkUtilsFactoryProbes {
    private static volatile boolean $jacocoInitialized;
    private static Object $jacocoData;

    public static Object get() {
        if (!$jacocoInitialized) {
            synchronized(NetworkUtilsFactoryProbes.class) {
               // Rechecking inside the lock keeps two threads that both saw false from loading the
               // array twice.
               if (!$jacocoInitialized) {
                  $jacocoData = NetworkUtils_Factory.$jacocoInit((MethodHandles.Lookup)null, "$jacocoData", Object.class);
                  $jacocoInitialized = true;
               }
            }
        }

        return $jacocoData;
    }
}
