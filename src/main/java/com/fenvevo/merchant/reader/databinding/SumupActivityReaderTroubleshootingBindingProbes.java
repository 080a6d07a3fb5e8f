/*
 * Supplies SumupActivityReaderTroubleshootingBinding with its coverage flag array, fetching it
 * once and returning the same object on every later call.
 */
package com.fenvevo.merchant.reader.databinding;

public final class SumupActivityReaderTroubleshootingBindingProbes {

    // Loads the coverage probe array once and caches it.
    public static Object get() {
        if (!SumupActivityReaderTroubleshootingBindingProbes.initialized) {
            synchronized (SumupActivityReaderTroubleshootingBindingProbes.class) {
                // The check is repeated inside the lock so that only the first thread to get in
                // calls $jacocoInit; later threads find the flag set.
                if (!SumupActivityReaderTroubleshootingBindingProbes.initialized) {
                    SumupActivityReaderTroubleshootingBindingProbes.cached = SumupActivityReaderTroubleshootingBinding.$jacocoInit(null, "$jacocoData", Object.class);
                    SumupActivityReaderTroubleshootingBindingProbes.initialized = true;
                }
            }
        }
        return SumupActivityReaderTroubleshootingBindingProbes.cached;
    }


    /**
     * Volatile so that the write of cached before it becomes visible to any thread that reads true
     * here.
     */
    private static volatile boolean initialized;
    private static Object cached;
}
