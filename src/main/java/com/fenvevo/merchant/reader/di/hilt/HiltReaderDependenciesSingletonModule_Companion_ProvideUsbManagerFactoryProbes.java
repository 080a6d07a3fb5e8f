/*
 * Keeps the probe array for the USB manager factory and fetches it lazily from that factory.
 */
package com.fenvevo.merchant.reader.di.hilt;

public final class HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactoryProbes {

    private static boolean[] $jacocoData;
    private static volatile boolean $jacocoInitialized;

    // Loads the coverage probe array once, on first use.
    public static Object get() {
        // The volatile flag is written after the array, so a thread reading true also sees the
        // array. The inner check keeps a second thread from fetching it again.
        if (!$jacocoInitialized) {
            synchronized (HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactoryProbes.class) {
                if (!$jacocoInitialized) {
                    $jacocoData = HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInitialized = true;
                }
            }
        }
        return $jacocoData;
    }
}
