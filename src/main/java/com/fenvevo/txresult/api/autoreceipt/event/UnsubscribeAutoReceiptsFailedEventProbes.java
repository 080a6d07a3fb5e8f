/*
 * Fetches the one-slot coverage probe array of UnsubscribeAutoReceiptsFailedEvent once and caches
 * it for every later instance and thread.
 */
package com.fenvevo.txresult.api.autoreceipt.event;

public final class UnsubscribeAutoReceiptsFailedEventProbes {

    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Loads the coverage probe array once, with double-checked locking.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (UnsubscribeAutoReceiptsFailedEventProbes.class) {
                if (!INITIALIZED) {
                    CONST = UnsubscribeAutoReceiptsFailedEvent.$jacocoInit(null, "$jacocoData", Object.class);
                    // Set only after CONST holds the array, so a thread that sees this volatile
                    // flag as true never reads CONST while it is still null.
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
