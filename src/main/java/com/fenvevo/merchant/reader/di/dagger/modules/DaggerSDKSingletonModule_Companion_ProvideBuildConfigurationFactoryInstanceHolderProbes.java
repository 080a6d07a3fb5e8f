package com.fenvevo.merchant.reader.di.dagger.modules;

public final /* synthetic */ class DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactoryInstanceHolderProbes {
    private static /* synthetic */ Object CONST;
    private static /* synthetic */ boolean INITIALIZED;

    /**
     * Gives InstanceHolder its own probe array, separate from the outer factory's, so its slots 0
     * to 2 are counted apart.
     */
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactoryInstanceHolderProbes.class) {
                if (!INITIALIZED) {
                    CONST = DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
