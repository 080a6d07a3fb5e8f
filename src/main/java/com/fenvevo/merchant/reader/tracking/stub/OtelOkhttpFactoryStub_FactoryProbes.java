package com.fenvevo.merchant.reader.tracking.stub;

public final class OtelOkhttpFactoryStub_FactoryProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Loads the coverage probe array once and caches it.
    public static Object get() {
        // Checked again inside the lock so that when two threads race here, $jacocoInit still runs
        // only once.
        if (!INITIALIZED) {
            synchronized (OtelOkhttpFactoryStub_FactoryProbes.class) {
                if (!INITIALIZED) {
                    CONST = OtelOkhttpFactoryStub_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
