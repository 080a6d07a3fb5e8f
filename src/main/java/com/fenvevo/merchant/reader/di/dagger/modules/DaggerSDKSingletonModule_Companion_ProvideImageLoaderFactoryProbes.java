package com.fenvevo.merchant.reader.di.dagger.modules;

public final /* synthetic */ class DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactoryProbes {
    private static /* synthetic */ Object CONST;
    private static /* synthetic */ boolean INITIALIZED;

    /**
     * Supplies the ImageLoader factory's probe array. Only the first call locks and calls
     * $jacocoInit; later calls return the cached array.
     */
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactoryProbes.class) {
                if (!INITIALIZED) {
                    CONST = DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
