package com.fenvevo.merchant.reader.di.dagger;

public final /* synthetic */ class DaggerReaderAppSingletonComponentFactoryProbes {
    private static /* synthetic */ Object CONST;
    private static /* synthetic */ boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (DaggerReaderAppSingletonComponentFactoryProbes.class) {
                // Checked again inside the lock, so a thread that lost the race reuses the array
                // instead of fetching it a second time.
                if (!INITIALIZED) {
                    CONST = DaggerReaderAppSingletonComponent.Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
