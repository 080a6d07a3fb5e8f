package com.fenvevo.merchant.reader.monitoring.reader;

// Lazily creates and caches the coverage probe array of the factory.
public final class HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactoryProbes {
    private static volatile boolean INITIALIZED;
    private static Object CONST;

    public static Object get() {
        // Only the first call takes the class lock and creates the array. Later calls return the
        // cached CONST, the same array each time.
        if (!INITIALIZED) {
            synchronized (HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactoryProbes.class) {
                if (!INITIALIZED) {
                    CONST = HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
