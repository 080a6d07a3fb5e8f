/*
 * Lazily fetches the LocaleUtils coverage probe array from its $jacocoInit hook and caches it
 * under a double-checked volatile flag.
 */
package com.fenvevo.base.common.util;

public final class LocaleUtilsProbes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInitialized;

    // Loads the coverage probe array once, on first use.
    public static Object get() {
        if (!$jacocoInitialized) {
            synchronized (LocaleUtilsProbes.class) {
                if (!$jacocoInitialized) {
                    $jacocoData = LocaleUtils.$jacocoInit(null, "$jacocoData", Object.class);
                    // The flag is written after the array, so the unlocked check never returns
                    // null.
                    $jacocoInitialized = true;
                }
            }
        }
        return $jacocoData;
    }
}
