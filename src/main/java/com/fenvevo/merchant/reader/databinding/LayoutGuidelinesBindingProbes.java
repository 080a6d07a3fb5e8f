/*
 * Lazily fetches and keeps the one coverage flag array that every LayoutGuidelinesBinding method
 * writes to, so all instances and calls share it.
 */
package com.fenvevo.merchant.reader.databinding;

public final class LayoutGuidelinesBindingProbes {

    // Loads the coverage probe array once and caches it.
    public static Object get() {
        // Double-checked locking: cached is written before the volatile flag, so a thread that
        // reads the flag as true also sees the array, and the fetch runs at most once.
        if (!LayoutGuidelinesBindingProbes.initialized) {
            synchronized (LayoutGuidelinesBindingProbes.class) {
                if (!LayoutGuidelinesBindingProbes.initialized) {
                    LayoutGuidelinesBindingProbes.cached = LayoutGuidelinesBinding.$jacocoInit(null, "$jacocoData", Object.class);
                    LayoutGuidelinesBindingProbes.initialized = true;
                }
            }
        }
        return LayoutGuidelinesBindingProbes.cached;
    }


    private static volatile boolean initialized;
    private static Object cached;
}
