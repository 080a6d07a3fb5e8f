/*
 * Lazily fetches and keeps the probe array shared by all methods of FirebaseWrapperStub_Factory,
 * with double-checked locking on a volatile flag.
 */
package com.fenvevo.merchant.reader.tracking.stub;

public final class FirebaseWrapperStubFactoryProbeHolder {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Lazily fetches the coverage probe array once, with double-checked locking.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (FirebaseWrapperStubFactoryProbeHolder.class) {
                if (!INITIALIZED) {
                    // The inner check repeats the outer one because another thread may have filled
                    // CONST while this one waited for the lock.
                    CONST = FirebaseWrapperStub_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
