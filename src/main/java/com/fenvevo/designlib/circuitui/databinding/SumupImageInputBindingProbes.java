/*
 * Lazily creates the flag array under a class lock and returns the same array afterwards; setting
 * the volatile flag after value lets unlocked readers see it.
 */
package com.fenvevo.designlib.circuitui.databinding;

public final class SumupImageInputBindingProbes {
    private static volatile boolean initialized;
    private static Object value;

    public static Object get() {
        if (!initialized) {
            synchronized (SumupImageInputBindingProbes.class) {
                if (!initialized) {
                    value = (Object) SumupImageInputBinding.$jacocoInit(null, "$jacocoData", Object.class);
                    initialized = true;
                }
            }
        }
        return value;
    }
}
