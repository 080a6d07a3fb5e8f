/*
 * Holds the provider factory's JaCoCo probe array after first use, so all its methods mark one
 * shared array.
 */
package com.fenvevo.merchant.reader.di.dagger.modules.stubs;

public final class DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactoryProbes {
    private static Object CONST;
    /**
     * Volatile, so readers seeing true are guaranteed to see CONST, which is assigned first.
     */
    private static volatile boolean INITIALIZED;

    // Lazily fetches the coverage probe array of the factory class once.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactoryProbes.class) {
                // Rechecked inside the lock so concurrent first callers fetch the array only once.
                if (!INITIALIZED) {
                    CONST = DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactory.$jacocoInit(null,
                            "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
