/*
 * Lazily fetches the MathUtils coverage probe array from its $jacocoInit hook and caches it under
 * a double-checked volatile flag.
 */
package com.fenvevo.base.common.util;

public final class MathUtilsProbes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInitialized;

    // Loads the coverage probe array once, on first use.
    public static Object get() {
        if (!$jacocoInitialized) {
            synchronized (MathUtilsProbes.class) {
                if (!$jacocoInitialized) {
                    $jacocoData = MathUtils.$jacocoInit(null, "$jacocoData", Object.class);
                    // The flag is written after the array, so the unlocked check never returns
                    // null.
                    $jacocoInitialized = true;
                }
            }
        }
        return $jacocoData;
    }
}
