/*
 * Returns the factory's probe array, loading it only on the first call, under a class lock with a
 * volatile flag.
 */
package com.fenvevo.merchant.reader.usecase;

public final class ToggleBluetoothUseCase_Factory_Probes {
    private static Object PROBES;
    private static volatile boolean INITIALIZED;

    // Loads the coverage probe array once and caches it.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (ToggleBluetoothUseCase_Factory_Probes.class) {
                if (!INITIALIZED) {
                    PROBES = ToggleBluetoothUseCase_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    // Assigning the flag last lets the volatile write publish PROBES to threads
                    // that skip the lock.
                    INITIALIZED = true;
                }
            }
        }
        return PROBES;
    }
}
