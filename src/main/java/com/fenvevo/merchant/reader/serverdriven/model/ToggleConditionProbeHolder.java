/*
 * Caches the coverage probe array of ToggleCondition, so the constructor asks the JaCoCo runtime
 * for it once rather than on each construction.
 */
package com.fenvevo.merchant.reader.serverdriven.model;

public final class ToggleConditionProbeHolder {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Lazily fetches the coverage probe array once, with double-checked locking.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (ToggleConditionProbeHolder.class) {
                if (!INITIALIZED) {
                    // CONST is assigned before the volatile flag is set, so a thread that reads
                    // INITIALIZED as true also sees CONST and never a null array.
                    CONST = ToggleCondition.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
