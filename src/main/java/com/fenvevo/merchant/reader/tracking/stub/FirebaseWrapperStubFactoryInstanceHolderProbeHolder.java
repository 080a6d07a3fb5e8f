/*
 * Caches the probe array of FirebaseWrapperStub_Factory.InstanceHolder, so its static initialiser
 * and constructor fetch it once, under a class lock.
 */
package com.fenvevo.merchant.reader.tracking.stub;

public final class FirebaseWrapperStubFactoryInstanceHolderProbeHolder {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Lazily fetches the coverage probe array once, with double-checked locking.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (FirebaseWrapperStubFactoryInstanceHolderProbeHolder.class) {
                if (!INITIALIZED) {
                    // The flag is written only after CONST, so no thread passing the unlocked
                    // check sees a null array.
                    CONST = FirebaseWrapperStub_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
