package com.fenvevo.merchant.reader.tracking.stub;

public final class OtelConfiguratorStub_FactoryProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Loads the coverage probe array once and caches it.
    public static Object get() {
        // Checked again inside the lock so that when two threads race here, $jacocoInit still runs
        // only once.
        if (!INITIALIZED) {
            synchronized (OtelConfiguratorStub_FactoryProbes.class) {
                if (!INITIALIZED) {
                    CONST = OtelConfiguratorStub_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
