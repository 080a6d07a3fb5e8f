/*
 * Lazily fetches BitmapUtils_Factory's coverage probe array from its $jacocoInit hook and caches
 * it, using a double-checked volatile flag.
 */
package com.fenvevo.base.common.util;

public final class BitmapUtilsFactoryProbes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInitialized;

    // Loads the coverage probe array once, on first use.
    public static Object get() {
        if (!$jacocoInitialized) {
            synchronized (BitmapUtilsFactoryProbes.class) {
                if (!$jacocoInitialized) {
                    $jacocoData = BitmapUtils_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    // The flag is written after the array, so readers outside the lock see a
                    // stored array.
                    $jacocoInitialized = true;
                }
            }
        }
        return $jacocoData;
    }
}
