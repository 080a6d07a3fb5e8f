package com.fenvevo.merchant.reader.monitoring.cube;

// Lazily creates and caches the coverage probe array of JsonRpcLoggerStub_Factory.InstanceHolder.
public final class JsonRpcLoggerStub_FactoryInstanceHolderProbes {
    private static volatile boolean INITIALIZED;
    private static Object CONST;

    public static Object get() {
        // The holder's array is created on the first call and cached. It is distinct from the
        // outer factory's array of length 7.
        if (!INITIALIZED) {
            synchronized (JsonRpcLoggerStub_FactoryInstanceHolderProbes.class) {
                if (!INITIALIZED) {
                    CONST = JsonRpcLoggerStub_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
