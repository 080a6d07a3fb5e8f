/*
 * Lazily fetches, under a class lock, the probe array used by every method of
 * OptimizelyStub_Factory.
 */
package com.fenvevo.merchant.reader.tracking.stub;

public final class OptimizelyStubFactoryProbeHolder {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Lazily fetches the coverage probe array once, with double-checked locking.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (OptimizelyStubFactoryProbeHolder.class) {
                if (!INITIALIZED) {
                    // Later calls return the stored array without locking because INITIALIZED is
                    // volatile.
                    CONST = OptimizelyStub_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
