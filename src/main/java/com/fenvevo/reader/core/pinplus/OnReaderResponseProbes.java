/*
 * Lazily fetches the coverage probe array for OnReaderResponse once under double-checked locking
 * and returns the cached object afterwards.
 */
package com.fenvevo.reader.core.pinplus;

public final class OnReaderResponseProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (OnReaderResponseProbes.class) {
                if (!INITIALIZED) {
                    CONST = OnReaderResponse.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
