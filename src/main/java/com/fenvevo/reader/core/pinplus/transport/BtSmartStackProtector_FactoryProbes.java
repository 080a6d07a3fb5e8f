/*
 * Caches the probe array of BtSmartStackProtector_Factory, fetching it on the first get call and
 * returning the same array afterwards.
 */
package com.fenvevo.reader.core.pinplus.transport;

public final class BtSmartStackProtector_FactoryProbes {
    private static Object probes;
    private static volatile boolean initialized;

    // Lazily fetches and caches the coverage probe array
    public static Object get() {
        if (!initialized) {
            synchronized (BtSmartStackProtector_FactoryProbes.class) {
                if (!initialized) {
                    probes = (Object) BtSmartStackProtector_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    // Set after the array is assigned. Since the flag is volatile, a thread seeing
                    // true also sees the array.
                    initialized = true;
                }
            }
        }
        return probes;
    }
}
