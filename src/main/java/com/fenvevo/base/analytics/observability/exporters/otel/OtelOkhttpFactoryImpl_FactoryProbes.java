/*
 * Provides the factory's probe array through double-checked locking. The first caller loads it
 * under the class lock, and the volatile flag, set after value, lets later callers return the
 * stored array without locking.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

// Lazily loads the coverage probe array once.
public final class OtelOkhttpFactoryImpl_FactoryProbes {
    private static Object value;

    private static volatile boolean initialized;

    public static Object get() {
        if (!initialized) {
            synchronized (OtelOkhttpFactoryImpl_FactoryProbes.class) {
                if (!initialized) {
                    value = OtelOkhttpFactoryImpl_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    initialized = true;
                }
            }
        }
        return value;
    }
}
