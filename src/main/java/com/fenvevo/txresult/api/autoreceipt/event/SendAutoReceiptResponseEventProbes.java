/*
 * Fetches the coverage probe array of SendAutoReceiptResponseEvent once and caches it, so every
 * instance and thread shares the same six slots.
 */
package com.fenvevo.txresult.api.autoreceipt.event;

public final class SendAutoReceiptResponseEventProbes {

    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Loads the coverage probe array once, with double-checked locking.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (SendAutoReceiptResponseEventProbes.class) {
                if (!INITIALIZED) {
                    CONST = SendAutoReceiptResponseEvent.$jacocoInit(null, "$jacocoData", Object.class);
                    // Set after CONST is assigned, so the volatile write makes the array visible
                    // to any thread that then sees this flag as true.
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
