package com.fenvevo.merchant.reader.tracking.stub;

public final class OtelOkhttpFactoryStub_FactoryInstanceHolderProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Loads the coverage probe array once and caches it.
    public static Object get() {
        // The second check inside the lock means $jacocoInit runs once. The holder's static block
        // and constructor then share that array.
        if (!INITIALIZED) {
            synchronized (OtelOkhttpFactoryStub_FactoryInstanceHolderProbes.class) {
                if (!INITIALIZED) {
                    CONST = OtelOkhttpFactoryStub_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData",
                            Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
