package com.fenvevo.merchant.reader.di.hilt;

public final class HiltWrapper_HiltReaderDependenciesModuleProbeCache {
    private static volatile boolean ready;
    private static Object $jacocoData;

    // Loads the coverage probe array once and hands out the cached instance afterwards.
    public static Object get() {
        if (!ready) {
            synchronized (HiltWrapper_HiltReaderDependenciesModuleProbeCache.class) {
                // Rechecked inside the lock so that only the first thread to enter loads the probe
                // array.
                if (!ready) {
                    $jacocoData = HiltWrapper_HiltReaderDependenciesModule.$jacocoInit(null, "$jacocoData", Object.class);
                    ready = true;
                }
            }
        }
        return $jacocoData;
    }
}
