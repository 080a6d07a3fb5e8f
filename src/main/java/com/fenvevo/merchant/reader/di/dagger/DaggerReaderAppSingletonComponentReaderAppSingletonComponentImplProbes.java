package com.fenvevo.merchant.reader.di.dagger;

public final /* synthetic */ class DaggerReaderAppSingletonComponentReaderAppSingletonComponentImplProbes {
    private static /* synthetic */ Object CONST;
    private static /* synthetic */ boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (DaggerReaderAppSingletonComponentReaderAppSingletonComponentImplProbes.class) {
                if (!INITIALIZED) {
                    CONST = DaggerReaderAppSingletonComponent.ReaderAppSingletonComponentImpl.$jacocoInit(null, "$jacocoData", Object.class);
                    // Set only after CONST is assigned, so the flag turns true only once the array
                    // has been fetched and stored.
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
