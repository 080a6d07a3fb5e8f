/*
 * Fetches the list-item binding's coverage probe array on first use and returns that same object
 * afterwards; the flag is written after the value, so a thread that sees it set also sees the
 * array.
 */
package com.fenvevo.designlib.circuitui.databinding;

public final class SumupRadioButtonListItemBinding$$ExternalSynthetic$Condy0 {
    private static Object CONST = null;
    private static volatile boolean INITIALIZED = false;

    public static Object get() {
        Object obj;
        if (!INITIALIZED) {
            synchronized (SumupRadioButtonListItemBinding$$ExternalSynthetic$Condy0.class) {
                if (!INITIALIZED) {
                    CONST = SumupRadioButtonListItemBinding.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
                obj = CONST;
            }
            return obj;
        }
        return CONST;
    }
}
