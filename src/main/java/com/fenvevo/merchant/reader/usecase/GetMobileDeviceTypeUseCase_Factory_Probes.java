/*
 * Lazily loads the factory's probe array once, using a volatile flag checked both outside and
 * inside the class lock.
 */
package com.fenvevo.merchant.reader.usecase;

public final class GetMobileDeviceTypeUseCase_Factory_Probes {
    private static Object PROBES;
    private static volatile boolean INITIALIZED;

    // Loads the coverage probe array once and caches it.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (GetMobileDeviceTypeUseCase_Factory_Probes.class) {
                if (!INITIALIZED) {
                    PROBES = GetMobileDeviceTypeUseCase_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    // Setting the flag after PROBES means a thread that reads the flag as true
                    // also sees the assigned array.
                    INITIALIZED = true;
                }
            }
        }
        return PROBES;
    }
}
