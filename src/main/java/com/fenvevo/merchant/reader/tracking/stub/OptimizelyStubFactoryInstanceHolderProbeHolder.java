/*
 * Caches the probe array of OptimizelyStub_Factory.InstanceHolder so that its static block and
 * constructor share one array fetched once.
 */
package com.fenvevo.merchant.reader.tracking.stub;

public final class OptimizelyStubFactoryInstanceHolderProbeHolder {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Lazily fetches the coverage probe array once, with double-checked locking.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (OptimizelyStubFactoryInstanceHolderProbeHolder.class) {
                if (!INITIALIZED) {
                    // The flag is set after CONST so readers that see it as true never get an
                    // unassigned array.
                    CONST = OptimizelyStub_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
