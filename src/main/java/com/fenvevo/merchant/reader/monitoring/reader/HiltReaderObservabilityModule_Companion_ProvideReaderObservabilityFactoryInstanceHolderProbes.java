package com.fenvevo.merchant.reader.monitoring.reader;

// Lazily creates and caches the coverage probe array of the factory's InstanceHolder.
public final class HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactoryInstanceHolderProbes {
    private static volatile boolean INITIALIZED;
    private static Object CONST;

    public static Object get() {
        // Caches the InstanceHolder's array after one locked creation on the first call. It is
        // separate from the factory's own array, so their probe indices do not clash.
        if (!INITIALIZED) {
            synchronized (HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactoryInstanceHolderProbes.class) {
                if (!INITIALIZED) {
                    CONST = HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
