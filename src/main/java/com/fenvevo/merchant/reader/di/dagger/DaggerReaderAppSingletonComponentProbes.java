package com.fenvevo.merchant.reader.di.dagger;

public final /* synthetic */ class DaggerReaderAppSingletonComponentProbes {
    private static /* synthetic */ Object CONST;
    private static /* synthetic */ boolean INITIALIZED;

    /**
     * Returns the probe array of DaggerReaderAppSingletonComponent, fetched once under the class
     * lock and reused on every later call.
     */
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (DaggerReaderAppSingletonComponentProbes.class) {
                if (!INITIALIZED) {
                    CONST = DaggerReaderAppSingletonComponent.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
