/*
 * Creates this binding's coverage probe array lazily on the first get and returns that same array
 * to every later caller. The volatile flag, checked again under the class lock, keeps $jacocoInit
 * to a single run even when the first calls happen at the same time.
 */
package com.fenvevo.designlib.circuitui.databinding;

public final class SumupContextualIconsOnlyVerticalNavigationBindingProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;
    public static Object get() {
        if (!INITIALIZED) {
            synchronized(SumupContextualIconsOnlyVerticalNavigationBindingProbes.class) {
                if (!INITIALIZED) {
                    CONST=SumupContextualIconsOnlyVerticalNavigationBinding.$jacocoInit(null,"$jacocoData",Object.class);
                    INITIALIZED=true;
                }
            }
        }
        return CONST;
    }
}
