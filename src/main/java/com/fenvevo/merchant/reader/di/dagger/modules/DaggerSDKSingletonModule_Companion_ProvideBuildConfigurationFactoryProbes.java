package com.fenvevo.merchant.reader.di.dagger.modules;

public final /* synthetic */ class DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactoryProbes {
    private static /* synthetic */ Object CONST;
    private static /* synthetic */ boolean INITIALIZED;

    /**
     * Supplies the probe array shared by every method of the factory. Calls after the first return
     * it without taking the lock.
     */
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactoryProbes.class) {
                if (!INITIALIZED) {
                    CONST = DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
