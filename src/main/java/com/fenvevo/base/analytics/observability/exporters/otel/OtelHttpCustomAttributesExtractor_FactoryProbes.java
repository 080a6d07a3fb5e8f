/*
 * Lazily fetches the factory's probe array once under a class lock. The volatile flag is set only
 * after value is stored, so callers that skip the lock still read the stored array.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

// Lazily loads the coverage probe array once.
public final class OtelHttpCustomAttributesExtractor_FactoryProbes {
    private static Object value;

    private static volatile boolean initialized;

    public static Object get() {
        if (!initialized) {
            synchronized (OtelHttpCustomAttributesExtractor_FactoryProbes.class) {
                if (!initialized) {
                    value = OtelHttpCustomAttributesExtractor_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    initialized = true;
                }
            }
        }
        return value;
    }
}
