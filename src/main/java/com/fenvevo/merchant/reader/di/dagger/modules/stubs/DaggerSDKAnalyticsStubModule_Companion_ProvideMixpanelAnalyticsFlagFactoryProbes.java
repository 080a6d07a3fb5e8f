/*
 * Caches the JaCoCo probe array of the flag factory, so every method there marks the same array.
 */
package com.fenvevo.merchant.reader.di.dagger.modules.stubs;

public final class DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactoryProbes {
    private static Object CONST;
    /**
     * Volatile, so a reader that sees true also sees CONST, which is written just before.
     */
    private static volatile boolean INITIALIZED;

    // Lazily fetches the coverage probe array of the factory class once.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactoryProbes.class) {
                // The second check inside the lock stops a racing thread from fetching the array
                // twice.
                if (!INITIALIZED) {
                    CONST = DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactory.$jacocoInit(null,
                            "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
