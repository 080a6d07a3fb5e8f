/*
 * Holds the coverage probe array for ColorProvider_Factory.InstanceHolder, fetching it through
 * that class's $jacocoInit hook on first use and caching it for every later probe write.
 */
package com.fenvevo.base.common.util;

public final class ColorProviderFactoryInstanceHolderProbes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInitialized;

    // Loads the coverage probe array once, on first use.
    public static Object get() {
        if (!$jacocoInitialized) {
            synchronized (ColorProviderFactoryInstanceHolderProbes.class) {
                if (!$jacocoInitialized) {
                    $jacocoData = ColorProvider_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                    // Set only after the array is stored, so a thread passing the unlocked check
                    // never returns null.
                    $jacocoInitialized = true;
                }
            }
        }
        return $jacocoData;
    }
}
