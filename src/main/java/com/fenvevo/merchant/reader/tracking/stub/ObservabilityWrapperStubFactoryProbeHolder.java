/*
 * Caches the probe array for ObservabilityWrapperStub_Factory, whose constructor and methods all
 * call get() before setting their probes.
 */
package com.fenvevo.merchant.reader.tracking.stub;

public final class ObservabilityWrapperStubFactoryProbeHolder {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Lazily fetches the coverage probe array once, with double-checked locking.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (ObservabilityWrapperStubFactoryProbeHolder.class) {
                if (!INITIALIZED) {
                    // Only one thread fetches the array; others wait on the lock, then see
                    // INITIALIZED and skip the fetch.
                    CONST = ObservabilityWrapperStub_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
