/*
 * Loads this factory's probe array the first time get is called, then returns the stored array.
 * The volatile flag, written after value, lets later calls skip the class lock and still see the
 * stored array.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

// Lazily loads the coverage probe array once.
public final class OtelNetworkAttributesMapperImpl_FactoryProbes {
    private static Object value;

    private static volatile boolean initialized;

    public static Object get() {
        if (!initialized) {
            synchronized (OtelNetworkAttributesMapperImpl_FactoryProbes.class) {
                if (!initialized) {
                    value = OtelNetworkAttributesMapperImpl_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    initialized = true;
                }
            }
        }
        return value;
    }
}
