/*
 * Caches the probe array used by every method of AnalyticsTrackerStub_Factory, fetching it from
 * the JaCoCo runtime on the first call only.
 */
package com.fenvevo.merchant.reader.tracking.stub;

public final class AnalyticsTrackerStubFactoryProbeHolder {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Lazily fetches the coverage probe array once, with double-checked locking.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (AnalyticsTrackerStubFactoryProbeHolder.class) {
                if (!INITIALIZED) {
                    // Runs at most once: later callers see INITIALIZED as true and return CONST
                    // without taking the class lock.
                    CONST = AnalyticsTrackerStub_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
