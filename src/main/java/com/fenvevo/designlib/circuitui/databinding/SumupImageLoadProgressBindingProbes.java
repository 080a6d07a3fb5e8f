/*
 * Creates the flag array on first use under a class lock and reuses it; value is written before
 * the volatile flag, so any reader seeing true gets the array.
 */
package com.fenvevo.designlib.circuitui.databinding;

public final class SumupImageLoadProgressBindingProbes {
    private static volatile boolean initialized;
    private static Object value;

    public static Object get() {
        if (!initialized) {
            synchronized (SumupImageLoadProgressBindingProbes.class) {
                if (!initialized) {
                    value = (Object) SumupImageLoadProgressBinding.$jacocoInit(null, "$jacocoData", Object.class);
                    initialized = true;
                }
            }
        }
        return value;
    }
}
