package com.fenvevo.merchant.reader.api;

// Lazily loads and caches the coverage probe array.
public final class SumUpStateProbes {
    private static Object CONST = null;
    private static volatile boolean INITIALIZED = false;

    public static Object get() {
        if (INITIALIZED) {
            return CONST;
        }
        // The check is repeated under the lock so that concurrent first calls load the array only
        // once.
        synchronized (SumUpStateProbes.class) {
            if (!INITIALIZED) {
                CONST = SumUpState.$jacocoInit(null, "$jacocoData", Object.class);
                INITIALIZED = true;
            }
        }
        return CONST;
    }
}
