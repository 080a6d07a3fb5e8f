/*
 * Fetches the device-information factory's coverage probe array on first use and shares that one
 * array across all later calls and threads.
 */
package com.fenvevo.merchant.reader.di.hilt;

public final class HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactoryProbeCache {
    private static volatile boolean ready;
    private static Object $jacocoData;

    // Loads the coverage probe array once and hands out the cached instance afterwards.
    public static Object get() {
        if (!ready) {
            synchronized (HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactoryProbeCache.class) {
                // A second check inside the lock stops two threads that both saw ready as false
                // from loading the array twice.
                if (!ready) {
                    $jacocoData = HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory.$jacocoInit(null, "$jacocoData", Object.class);
                    // Because ready is volatile and is written after $jacocoData, a thread that
                    // reads ready as true also sees the stored array.
                    ready = true;
                }
            }
        }
        return $jacocoData;
    }
}
