/*
 * Lazily fetches PreferenceStorageBuilder_Factory's probe array under the class lock. The inner
 * re-check stops two racing threads from both fetching, and the volatile flag lets later calls
 * return probeData without locking.
 */
package com.fenvevo.base.common.storage;

// Lazily fetches and caches the coverage probe array.
public final class PreferenceStorageBuilder_Factory_Probes {
    private static Object probeData;
    private static volatile boolean probesInitialized;

    public static Object get() {
        if (!probesInitialized) {
            synchronized (PreferenceStorageBuilder_Factory_Probes.class) {
                if (!probesInitialized) {
                    probeData = PreferenceStorageBuilder_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    probesInitialized = true;
                }
            }
        }
        return probeData;
    }
}
