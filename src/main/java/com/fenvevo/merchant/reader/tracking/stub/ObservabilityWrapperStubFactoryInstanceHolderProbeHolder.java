/*
 * Keeps the probe array of ObservabilityWrapperStub_Factory.InstanceHolder after the first fetch,
 * guarded by a volatile flag and a class-level lock.
 */
package com.fenvevo.merchant.reader.tracking.stub;

public final class ObservabilityWrapperStubFactoryInstanceHolderProbeHolder {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Lazily fetches the coverage probe array once, with double-checked locking.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (ObservabilityWrapperStubFactoryInstanceHolderProbeHolder.class) {
                if (!INITIALIZED) {
                    // Assigning CONST before setting the volatile flag makes the array visible to
                    // any thread that later reads the flag as true.
                    CONST = ObservabilityWrapperStub_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
