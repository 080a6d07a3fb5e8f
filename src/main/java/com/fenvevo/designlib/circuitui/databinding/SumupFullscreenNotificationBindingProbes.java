/*
 * Builds the full-screen notification binding's probe array on the first get and returns that same
 * array afterwards. The volatile flag and the class lock keep $jacocoInit to one run across
 * threads.
 */
package com.fenvevo.designlib.circuitui.databinding;

public final class SumupFullscreenNotificationBindingProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;
    public static Object get() {
        if (!INITIALIZED) {
            synchronized(SumupFullscreenNotificationBindingProbes.class) {
                if (!INITIALIZED) {
                    CONST=SumupFullscreenNotificationBinding.$jacocoInit(null,"$jacocoData",Object.class);
                    INITIALIZED=true;
                }
            }
        }
        return CONST;
    }
}
