package com.fenvevo.merchant.reader.api;

// Lazily loads and caches the coverage probe array.
public final class SumUpExperimentalAPIProbes {
    private static Object CONST = null;
    private static volatile boolean INITIALIZED = false;

    public static Object get() {
        if (INITIALIZED) {
            return CONST;
        }
        // Only the first caller under this lock loads the array. Every later call returns the
        // cached value.
        synchronized (SumUpExperimentalAPIProbes.class) {
            if (!INITIALIZED) {
                CONST = SumUpExperimentalAPI.$jacocoInit(null, "$jacocoData", Object.class);
                INITIALIZED = true;
            }
        }
        return CONST;
    }
}
