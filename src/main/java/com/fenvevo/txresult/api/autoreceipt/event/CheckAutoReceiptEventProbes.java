/*
 * Fetches the coverage probe array of CheckAutoReceiptEvent on first use and caches it, so every
 * instance and thread shares one array.
 */
package com.fenvevo.txresult.api.autoreceipt.event;

public final class CheckAutoReceiptEventProbes {

    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Loads the coverage probe array once, with double-checked locking.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (CheckAutoReceiptEventProbes.class) {
                if (!INITIALIZED) {
                    CONST = CheckAutoReceiptEvent.$jacocoInit(null, "$jacocoData", Object.class);
                    // Set only after CONST is stored, so a thread that reads true from this
                    // volatile flag also sees the stored array instead of null.
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
