/*
 * The first get() call fetches the click listener's probe array under a class lock, and later
 * calls return the cached object without locking.
 */
package com.fenvevo.merchant.reader.troubleshooting;

public final class BtResetOptionClickListenerProbes {
    private static Object CONST;
    /**
     * Written after CONST, so a thread that sees true also sees the array.
     */
    private static volatile boolean INITIALIZED;

    // Loads the coverage probe array once and caches it.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (BtResetOptionClickListenerProbes.class) {
                if (!INITIALIZED) {
                    CONST = BtResetOptionClickListener.$jacocoInit(null, "$jacocoData",
                            Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
