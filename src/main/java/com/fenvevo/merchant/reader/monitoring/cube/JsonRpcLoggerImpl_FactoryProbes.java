package com.fenvevo.merchant.reader.monitoring.cube;

// Lazily creates and caches the coverage probe array of JsonRpcLoggerImpl_Factory.
public final class JsonRpcLoggerImpl_FactoryProbes {
    private static volatile boolean INITIALIZED;
    private static Object CONST;

    public static Object get() {
        // The first call takes the class lock and fills CONST once. Later calls return the same
        // cached array without locking.
        if (!INITIALIZED) {
            synchronized (JsonRpcLoggerImpl_FactoryProbes.class) {
                if (!INITIALIZED) {
                    CONST = JsonRpcLoggerImpl_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
