/*
 * Lazily caches the probe array of AnalyticsTrackerStub_Factory.InstanceHolder, which that class's
 * static initialiser and private constructor read.
 */
package com.fenvevo.merchant.reader.tracking.stub;

public final class AnalyticsTrackerStubFactoryInstanceHolderProbeHolder {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Lazily fetches the coverage probe array once, with double-checked locking.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (AnalyticsTrackerStubFactoryInstanceHolderProbeHolder.class) {
                if (!INITIALIZED) {
                    // Writing CONST before the volatile INITIALIZED publishes it to threads that
                    // skip the lock on the fast path.
                    CONST = AnalyticsTrackerStub_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
