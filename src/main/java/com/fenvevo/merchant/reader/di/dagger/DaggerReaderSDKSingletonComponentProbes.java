package com.fenvevo.merchant.reader.di.dagger;

public final /* synthetic */ class DaggerReaderSDKSingletonComponentProbes {
    private static /* synthetic */ Object CONST;
    private static /* synthetic */ boolean INITIALIZED;

    /**
     * Returns the probe array of DaggerReaderSDKSingletonComponent, fetched once under the class
     * lock and reused on every later call.
     */
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (DaggerReaderSDKSingletonComponentProbes.class) {
                if (!INITIALIZED) {
                    CONST = DaggerReaderSDKSingletonComponent.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
