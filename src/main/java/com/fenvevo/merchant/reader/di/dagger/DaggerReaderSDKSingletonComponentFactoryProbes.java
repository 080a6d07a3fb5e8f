package com.fenvevo.merchant.reader.di.dagger;

public final /* synthetic */ class DaggerReaderSDKSingletonComponentFactoryProbes {
    private static /* synthetic */ Object CONST;
    private static /* synthetic */ boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (DaggerReaderSDKSingletonComponentFactoryProbes.class) {
                // Checked again inside the lock, so a thread that waited on it does not call
                // $jacocoInit a second time.
                if (!INITIALIZED) {
                    CONST = DaggerReaderSDKSingletonComponent.Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
