package com.fenvevo.merchant.reader.monitoring.cube;

// Lazily creates and caches the coverage probe array of JsonRpcLoggerStub_Factory.
public final class JsonRpcLoggerStub_FactoryProbes {
    private static volatile boolean INITIALIZED;
    private static Object CONST;

    public static Object get() {
        // CONST is filled once under the class lock on the first call. Every later call returns
        // that same array.
        if (!INITIALIZED) {
            synchronized (JsonRpcLoggerStub_FactoryProbes.class) {
                if (!INITIALIZED) {
                    CONST = JsonRpcLoggerStub_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
