package com.fenvevo.merchant.reader;

// Lazily loads and caches the coverage probe array.
public final class TipOnCardReaderHelper_FactoryProbes {
    private static Object CONST = null;
    private static volatile boolean INITIALIZED = false;

    public static Object get() {
        if (INITIALIZED) {
            return CONST;
        }
        // The recheck inside the lock keeps concurrent first calls from loading twice. Once
        // loaded, the early return skips locking.
        synchronized (TipOnCardReaderHelper_FactoryProbes.class) {
            if (!INITIALIZED) {
                CONST = TipOnCardReaderHelper_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                INITIALIZED = true;
            }
        }
        return CONST;
    }
}
