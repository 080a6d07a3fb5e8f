/*
 * Lazily fetches the vertical navigation binding's probe array once and returns it on every get.
 * The flag is checked a second time under the class lock, so concurrent first callers all get the
 * same array.
 */
package com.fenvevo.designlib.circuitui.databinding;

public final class SumupContextualVerticalNavigationBindingProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;
    public static Object get() {
        if (!INITIALIZED) {
            synchronized(SumupContextualVerticalNavigationBindingProbes.class) {
                if (!INITIALIZED) {
                    CONST=SumupContextualVerticalNavigationBinding.$jacocoInit(null,"$jacocoData",Object.class);
                    INITIALIZED=true;
                }
            }
        }
        return CONST;
    }
}
