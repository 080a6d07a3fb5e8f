/*
 * Fetches the coverage probe array of UnsubscribeAutoReceiptsSuccessEvent once and caches it, so
 * all instances and threads mark slots in the same array.
 */
package com.fenvevo.txresult.api.autoreceipt.event;

public final class UnsubscribeAutoReceiptsSuccessEventProbes {

    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Loads the coverage probe array once, with double-checked locking.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (UnsubscribeAutoReceiptsSuccessEventProbes.class) {
                if (!INITIALIZED) {
                    CONST = UnsubscribeAutoReceiptsSuccessEvent.$jacocoInit(null, "$jacocoData", Object.class);
                    // Written after CONST, so the volatile write makes the array visible to any
                    // thread that then reads this flag as true.
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
