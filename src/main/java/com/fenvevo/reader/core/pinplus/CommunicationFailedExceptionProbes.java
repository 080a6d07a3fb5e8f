/*
 * Lazily fetches the coverage probe array for CommunicationFailedException once and hands the same
 * cached object to all later callers.
 */
package com.fenvevo.reader.core.pinplus;

public final class CommunicationFailedExceptionProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (CommunicationFailedExceptionProbes.class) {
                if (!INITIALIZED) {
                    CONST = CommunicationFailedException.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
