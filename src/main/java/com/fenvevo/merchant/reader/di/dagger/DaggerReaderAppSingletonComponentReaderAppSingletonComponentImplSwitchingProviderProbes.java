package com.fenvevo.merchant.reader.di.dagger;

public final /* synthetic */ class DaggerReaderAppSingletonComponentReaderAppSingletonComponentImplSwitchingProviderProbes {
    private static /* synthetic */ Object CONST;
    private static /* synthetic */ boolean INITIALIZED;

    /**
     * Fetches the probe array on the first call only. If the fetch throws, INITIALIZED stays false
     * and the next call tries again.
     */
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (DaggerReaderAppSingletonComponentReaderAppSingletonComponentImplSwitchingProviderProbes.class) {
                if (!INITIALIZED) {
                    CONST = DaggerReaderAppSingletonComponent.ReaderAppSingletonComponentImpl.SwitchingProvider.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
