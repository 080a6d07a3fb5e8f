/*
 * Lazily fetches the coverage probe array for ObservabilityReaderCoreLogEvent once, using
 * double-checked locking, and returns the cached object on every call.
 */
package com.fenvevo.reader.core.model;

public final class ObservabilityReaderCoreLogEventProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (ObservabilityReaderCoreLogEventProbes.class) {
                if (!INITIALIZED) {
                    CONST = ObservabilityReaderCoreLogEvent.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
