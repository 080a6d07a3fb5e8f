/*
 * Holds the factory's probe array behind double-checked locking. The volatile flag lets later
 * calls skip the lock. value is written before the flag, so a reader that sees true also sees the
 * array.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

// Lazily loads the coverage probe array once.
public final class NetworkTracingSpanInterceptor_FactoryProbes {
    private static Object value;

    private static volatile boolean initialized;

    public static Object get() {
        if (!initialized) {
            synchronized (NetworkTracingSpanInterceptor_FactoryProbes.class) {
                if (!initialized) {
                    value = NetworkTracingSpanInterceptor_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    initialized = true;
                }
            }
        }
        return value;
    }
}
