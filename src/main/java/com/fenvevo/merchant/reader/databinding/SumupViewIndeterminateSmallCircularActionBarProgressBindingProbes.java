/*
 * Lazily holds the probe array that every
 * SumupViewIndeterminateSmallCircularActionBarProgressBinding method writes branch flags into,
 * obtained from that class's $jacocoInit.
 */
package com.fenvevo.merchant.reader.databinding;

public final class SumupViewIndeterminateSmallCircularActionBarProgressBindingProbes {
    private static Object probes;
    /**
     * Volatile, so a thread that reads it as true also sees the probes value stored before it was
     * set.
     */
    private static volatile boolean initialized;

    // Loads the coverage probe array once, on first use.
    public static Object get() {
        if (!initialized) {
            synchronized (SumupViewIndeterminateSmallCircularActionBarProgressBindingProbes.class) {
                if (!initialized) {
                    probes = SumupViewIndeterminateSmallCircularActionBarProgressBinding.$jacocoInit(null,
                            "$jacocoData", Object.class);
                    initialized = true;
                }
            }
        }
        return probes;
    }
}
