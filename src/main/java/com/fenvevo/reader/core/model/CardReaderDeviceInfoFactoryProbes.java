/*
 * Lazily fetches the coverage probe array for CardReaderDeviceInfo_Factory once and returns that
 * same cached object to every later caller.
 */
package com.fenvevo.reader.core.model;

public final class CardReaderDeviceInfoFactoryProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (CardReaderDeviceInfoFactoryProbes.class) {
                if (!INITIALIZED) {
                    CONST = CardReaderDeviceInfo_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    // Set after CONST, so any thread that reads this volatile flag as true also
                    // sees the array stored in CONST.
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
