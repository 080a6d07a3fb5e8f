/*
 * Lazily fetches the coverage probe array from ConnectionMode.$jacocoInit under double-checked
 * locking and returns the cached object to every caller.
 */
package com.fenvevo.reader.core.model;

public final class ConnectionModeProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (ConnectionModeProbes.class) {
                if (!INITIALIZED) {
                    CONST = ConnectionMode.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
