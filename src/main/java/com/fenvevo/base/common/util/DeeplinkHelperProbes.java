/*
 * Lazily fetches DeeplinkHelper's coverage probe array from its $jacocoInit hook and caches it
 * under a double-checked volatile flag.
 */
package com.fenvevo.base.common.util;

public final class DeeplinkHelperProbes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInitialized;

    // Loads the coverage probe array once, on first use.
    public static Object get() {
        if (!$jacocoInitialized) {
            synchronized (DeeplinkHelperProbes.class) {
                if (!$jacocoInitialized) {
                    $jacocoData = DeeplinkHelper.$jacocoInit(null, "$jacocoData", Object.class);
                    // The flag is written after the array, so the unlocked check never returns
                    // null.
                    $jacocoInitialized = true;
                }
            }
        }
        return $jacocoData;
    }
}
