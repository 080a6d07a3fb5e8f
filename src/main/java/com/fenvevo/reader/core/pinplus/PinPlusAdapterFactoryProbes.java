/*
 * Lazily fetches the coverage probe array for PinPlusAdapter_Factory once and returns that same
 * cached object to every caller.
 */
package com.fenvevo.reader.core.pinplus;

public final class PinPlusAdapterFactoryProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (PinPlusAdapterFactoryProbes.class) {
                if (!INITIALIZED) {
                    CONST = PinPlusAdapter_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
