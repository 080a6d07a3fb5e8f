/*
 * Lazily gets the JaCoCo probe array for SumupAccordionHeaderBinding once, using double-checked
 * locking so concurrent first calls run the bootstrap a single time.
 */
package com.fenvevo.designlib.circuitui.databinding;

public final class SumupAccordionHeaderBinding$$ExternalSynthetic$Condy0 {
    private static volatile boolean INITIALIZED = false;
    private static Object CONST;
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (SumupAccordionHeaderBinding$$ExternalSynthetic$Condy0.class) {
                if (!INITIALIZED) {
                    CONST = SumupAccordionHeaderBinding.$jacocoInit(null, "$jacocoData", Object.class);
                    // Set after CONST, so the volatile write publishes the array to threads that
                    // never enter the lock.
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
