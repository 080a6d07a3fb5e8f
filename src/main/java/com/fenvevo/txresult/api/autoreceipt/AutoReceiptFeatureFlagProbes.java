/*
 * Caches the probe array that AutoReceiptFeatureFlag's methods index into. Only the first thread
 * to find INITIALIZED false inside the lock calls $jacocoInit, so concurrent first calls still
 * share one array.
 */
package com.fenvevo.txresult.api.autoreceipt;

/** Lazily loads and caches the coverage probe array of {@link AutoReceiptFeatureFlag}. */
public final class AutoReceiptFeatureFlagProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public AutoReceiptFeatureFlagProbes() {
    }

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (AutoReceiptFeatureFlagProbes.class) {
                if (!INITIALIZED) {
                    CONST = (Object) AutoReceiptFeatureFlag.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
