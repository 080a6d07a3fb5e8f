/*
 * Fetches the coverage probe array of SendAutoReceiptErrorEvent once and caches it, so all
 * instances and threads write into the same array.
 */
package com.fenvevo.txresult.api.autoreceipt.event;

public final class SendAutoReceiptErrorEventProbes {

    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Loads the coverage probe array once, with double-checked locking.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (SendAutoReceiptErrorEventProbes.class) {
                if (!INITIALIZED) {
                    CONST = SendAutoReceiptErrorEvent.$jacocoInit(null, "$jacocoData", Object.class);
                    // Written after CONST, so the volatile write publishes the array to any thread
                    // that later reads this flag as true.
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
