package com.fenvevo.merchant.reader.tracking.stub;

public final class OtelConfiguratorStub_FactoryInstanceHolderProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Loads the coverage probe array once and caches it.
    public static Object get() {
        // The second check inside the lock means $jacocoInit runs once. The holder's static block
        // and constructor then share that array.
        if (!INITIALIZED) {
            synchronized (OtelConfiguratorStub_FactoryInstanceHolderProbes.class) {
                if (!INITIALIZED) {
                    CONST = OtelConfiguratorStub_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData",
                            Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
