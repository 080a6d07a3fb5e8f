package com.fenvevo.merchant.reader.troubleshooting;

public final class BtResetOptionAdapterLegacyProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Loads the coverage probe array once and caches it.
    public static Object get() {
        // Checked again inside the lock so that when two threads race here, $jacocoInit still runs
        // only once.
        if (!INITIALIZED) {
            synchronized (BtResetOptionAdapterLegacyProbes.class) {
                if (!INITIALIZED) {
                    CONST = BtResetOptionAdapterLegacy.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
