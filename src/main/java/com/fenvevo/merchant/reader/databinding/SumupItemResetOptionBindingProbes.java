/*
 * Holds the probe array shared by every SumupItemResetOptionBinding method, filled lazily through
 * that class's $jacocoInit.
 */
package com.fenvevo.merchant.reader.databinding;

public final class SumupItemResetOptionBindingProbes {
    private static Object probes;
    private static volatile boolean initialized;

    // Loads the coverage probe array once, on first use.
    public static Object get() {
        // The volatile flag plus a second check under the class lock mean that concurrent first
        // callers run $jacocoInit only once.
        if (!initialized) {
            synchronized (SumupItemResetOptionBindingProbes.class) {
                if (!initialized) {
                    probes = SumupItemResetOptionBinding.$jacocoInit(null, "$jacocoData", Object.class);
                    initialized = true;
                }
            }
        }
        return probes;
    }
}
