/*
 * Fetches the coverage probe array of UnsubscribeAutoReceiptsEvent on first use and caches it, so
 * all instances and threads share one array.
 */
package com.fenvevo.txresult.api.autoreceipt.event;

public final class UnsubscribeAutoReceiptsEventProbes {

    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Loads the coverage probe array once, with double-checked locking.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (UnsubscribeAutoReceiptsEventProbes.class) {
                if (!INITIALIZED) {
                    CONST = UnsubscribeAutoReceiptsEvent.$jacocoInit(null, "$jacocoData", Object.class);
                    // Written after CONST so that the volatile write publishes the array to any
                    // thread that reads true from this flag.
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
