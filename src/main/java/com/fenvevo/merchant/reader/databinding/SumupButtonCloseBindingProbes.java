/*
 * Lazily loads and holds the single coverage flag array used by every SumupButtonCloseBinding
 * method.
 */
package com.fenvevo.merchant.reader.databinding;

public final class SumupButtonCloseBindingProbes {

    // Loads the coverage probe array once and caches it.
    public static Object get() {
        // Fast path without locking once set; the inner check prevents a second fetch by threads
        // that were waiting on the lock.
        if (!SumupButtonCloseBindingProbes.initialized) {
            synchronized (SumupButtonCloseBindingProbes.class) {
                if (!SumupButtonCloseBindingProbes.initialized) {
                    SumupButtonCloseBindingProbes.cached = SumupButtonCloseBinding.$jacocoInit(null, "$jacocoData", Object.class);
                    SumupButtonCloseBindingProbes.initialized = true;
                }
            }
        }
        return SumupButtonCloseBindingProbes.cached;
    }


    private static volatile boolean initialized;
    private static Object cached;
}
