/*
 * Keeps the seven-slot probe array for the order model factory and fetches it lazily from that
 * factory.
 */
package com.fenvevo.merchant.reader.di.hilt;

public final class HiltReaderDependenciesSingletonModule_Companion_ProvideOrderModelFactoryProbes {

    private static boolean[] $jacocoData;
    private static volatile boolean $jacocoInitialized;

    // Loads the coverage probe array once, on first use.
    public static Object get() {
        // The flag is volatile and written last, so a thread that reads true also reads the array.
        // The repeat check under the lock stops a second fetch.
        if (!$jacocoInitialized) {
            synchronized (HiltReaderDependenciesSingletonModule_Companion_ProvideOrderModelFactoryProbes.class) {
                if (!$jacocoInitialized) {
                    $jacocoData = HiltReaderDependenciesSingletonModule_Companion_ProvideOrderModelFactory.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInitialized = true;
                }
            }
        }
        return $jacocoData;
    }
}
