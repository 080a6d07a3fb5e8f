/*
 * Holds the probe array of ToggleControls behind a lazy, thread-safe first fetch that later calls
 * skip without locking.
 */
package com.fenvevo.merchant.reader.serverdriven.model;

public final class ToggleControlsProbeHolder {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Lazily fetches the coverage probe array once, with double-checked locking.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (ToggleControlsProbeHolder.class) {
                // The second check inside the lock stops a thread that waited on the monitor from
                // fetching the array again after another thread already stored it.
                if (!INITIALIZED) {
                    CONST = ToggleControls.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
