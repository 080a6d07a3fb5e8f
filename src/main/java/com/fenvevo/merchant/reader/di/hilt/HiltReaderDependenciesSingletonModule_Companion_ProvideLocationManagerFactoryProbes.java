/*
 * Keeps the probe array for the location manager factory and fetches it lazily from that factory.
 */
package com.fenvevo.merchant.reader.di.hilt;

public final class HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactoryProbes {

    private static boolean[] $jacocoData;
    private static volatile boolean $jacocoInitialized;

    // Loads the coverage probe array once, on first use.
    public static Object get() {
        // The volatile flag is set only after $jacocoData is assigned, so a reader that sees true
        // also sees the array. The inner check keeps a second thread from fetching it again.
        if (!$jacocoInitialized) {
            synchronized (HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactoryProbes.class) {
                if (!$jacocoInitialized) {
                    $jacocoData = HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInitialized = true;
                }
            }
        }
        return $jacocoData;
    }
}
