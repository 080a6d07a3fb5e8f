/*
 * Holds the probe array for AutoReceiptFeatureFlag_Factory, fetched once under the class lock.
 * After that, every caller returns the same instance once the volatile flag reads true; that flag
 * is set only after CONST is assigned.
 */
package com.fenvevo.txresult.api.autoreceipt;

/** Lazily loads and caches the coverage probe array of {@link AutoReceiptFeatureFlag_Factory}. */
public final class AutoReceiptFeatureFlagFactoryProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public AutoReceiptFeatureFlagFactoryProbes() {
    }

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (AutoReceiptFeatureFlagFactoryProbes.class) {
                if (!INITIALIZED) {
                    // The arguments are ignored by $jacocoInit; the array it returns is what gets
                    // cached.
                    CONST = (Object) AutoReceiptFeatureFlag_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }

}
