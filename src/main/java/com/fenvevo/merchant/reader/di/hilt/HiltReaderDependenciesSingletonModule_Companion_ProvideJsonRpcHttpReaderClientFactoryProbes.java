/*
 * Keeps the probe array for the JSON-RPC client factory and fetches it lazily from that factory.
 */
package com.fenvevo.merchant.reader.di.hilt;

public final class HiltReaderDependenciesSingletonModule_Companion_ProvideJsonRpcHttpReaderClientFactoryProbes {

    private static boolean[] $jacocoData;
    private static volatile boolean $jacocoInitialized;

    // Loads the coverage probe array once, on first use.
    public static Object get() {
        // The flag is volatile and is written after $jacocoData, so a thread that reads true also
        // sees the array. The second check inside the lock stops two threads from both fetching
        // it.
        if (!$jacocoInitialized) {
            synchronized (HiltReaderDependenciesSingletonModule_Companion_ProvideJsonRpcHttpReaderClientFactoryProbes.class) {
                if (!$jacocoInitialized) {
                    $jacocoData = HiltReaderDependenciesSingletonModule_Companion_ProvideJsonRpcHttpReaderClientFactory.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInitialized = true;
                }
            }
        }
        return $jacocoData;
    }
}
