/*
 * Caches the radio-group binding's coverage probe array. The first caller fetches it under the
 * class lock and re-checks the flag there, so a thread that waited does not fetch again; later
 * callers read the cached object directly.
 */
package com.fenvevo.designlib.circuitui.databinding;

public final class SumupRadioGroupBinding$$ExternalSynthetic$Condy0 {
    private static Object CONST = null;
    private static volatile boolean INITIALIZED = false;

    public static Object get() {
        Object obj;
        if (!INITIALIZED) {
            synchronized (SumupRadioGroupBinding$$ExternalSynthetic$Condy0.class) {
                if (!INITIALIZED) {
                    CONST = SumupRadioGroupBinding.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
                obj = CONST;
            }
            return obj;
        }
        return CONST;
    }
}
