package com.fenvevo.base.analytics.observability.exporters.otel;

// Lazily loads the coverage probe array once.
public final class OtelAppConfigurator_FactoryProbes {
    private static Object value;

    private static volatile boolean initialized;

    public static Object get() {
        // Once loaded, the cached array is returned without taking the lock.
        if (!initialized) {
            synchronized (OtelAppConfigurator_FactoryProbes.class) {
                // Checked again under the lock, so a racing caller does not load the array a
                // second time.
                if (!initialized) {
                    value = OtelAppConfigurator_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    initialized = true;
                }
            }
        }
        return value;
    }
}
