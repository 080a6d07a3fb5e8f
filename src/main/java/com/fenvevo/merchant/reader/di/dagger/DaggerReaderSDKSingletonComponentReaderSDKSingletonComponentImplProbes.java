package com.fenvevo.merchant.reader.di.dagger;

public final /* synthetic */ class DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes {
    private static /* synthetic */ Object CONST;
    private static volatile /* synthetic */ boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.class) {
                if (!INITIALIZED) {
                    CONST = DaggerReaderSDKSingletonComponent.ReaderSDKSingletonComponentImpl.$jacocoInit(null, "$jacocoData", Object.class);
                    // Set after CONST is assigned, so a true flag means the array is already
                    // stored for the unlocked fast path.
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
