/*
 * Caches the JaCoCo probe array of the flag factory's InstanceHolder, so every marking site in the
 * holder writes to the same array.
 */
package com.fenvevo.merchant.reader.di.dagger.modules.stubs;

public final class DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactoryInstanceHolderProbes {
    private static Object CONST;
    /**
     * Volatile, so a thread that reads true also sees CONST, which is assigned before this flag.
     */
    private static volatile boolean INITIALIZED;

    // Lazily fetches the coverage probe array of the instance holder once.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactoryInstanceHolderProbes.class) {
                // Checked again under the class lock, so threads that raced past the first check
                // fetch the array only once.
                if (!INITIALIZED) {
                    CONST = DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactory.InstanceHolder.$jacocoInit(null,
                            "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
