/*
 * Lazily obtains and caches the JaCoCo probe array for the provider factory's InstanceHolder,
 * shared by all its marking sites.
 */
package com.fenvevo.merchant.reader.di.dagger.modules.stubs;

public final class DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactoryInstanceHolderProbes {
    private static Object CONST;
    /**
     * Volatile write after CONST is assigned, so any thread reading true also sees the cached
     * array.
     */
    private static volatile boolean INITIALIZED;

    // Lazily fetches the coverage probe array of the instance holder once.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactoryInstanceHolderProbes.class) {
                // Second check under the class lock prevents threads that passed the first check
                // together from fetching the array twice.
                if (!INITIALIZED) {
                    CONST = DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactory.InstanceHolder.$jacocoInit(null,
                            "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
