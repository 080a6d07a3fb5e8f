/*
 * Keeps the probe array for the factory's InstanceHolder. It is fetched lazily from the holder's
 * own $jacocoInit rather than the factory's.
 */
package com.fenvevo.merchant.reader.di.hilt;

public final class HiltReaderDependenciesSingletonModule_Companion_ProvideOrderModelFactoryInstanceHolderProbes {

    private static boolean[] $jacocoData;
    private static volatile boolean $jacocoInitialized;

    // Loads the coverage probe array once, on first use.
    public static Object get() {
        // The flag is volatile and is set after the array, so seeing true means the array is
        // visible. The second check under the lock prevents a duplicate fetch.
        if (!$jacocoInitialized) {
            synchronized (HiltReaderDependenciesSingletonModule_Companion_ProvideOrderModelFactoryInstanceHolderProbes.class) {
                if (!$jacocoInitialized) {
                    $jacocoData = HiltReaderDependenciesSingletonModule_Companion_ProvideOrderModelFactory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInitialized = true;
                }
            }
        }
        return $jacocoData;
    }
}
