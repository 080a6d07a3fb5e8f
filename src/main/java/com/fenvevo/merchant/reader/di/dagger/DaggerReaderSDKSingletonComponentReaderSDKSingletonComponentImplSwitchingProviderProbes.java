package com.fenvevo.merchant.reader.di.dagger;

public final /* synthetic */ class DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplSwitchingProviderProbes {
    private static /* synthetic */ Object CONST;
    private static /* synthetic */ boolean INITIALIZED;

    /**
     * Fetches the probe array on the first call only. If the fetch throws, INITIALIZED stays false
     * and the next call retries.
     */
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplSwitchingProviderProbes.class) {
                if (!INITIALIZED) {
                    CONST = DaggerReaderSDKSingletonComponent.ReaderSDKSingletonComponentImpl.SwitchingProvider.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
