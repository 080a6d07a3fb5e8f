package com.fenvevo.merchant.reader.troubleshooting;

public final class BtResetOptionAdapterLegacyViewHolderProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Loads the coverage probe array once and caches it.
    public static Object get() {
        // The second check inside the lock means $jacocoInit runs once. The constructor and bind
        // of every ViewHolder then share that array.
        if (!INITIALIZED) {
            synchronized (BtResetOptionAdapterLegacyViewHolderProbes.class) {
                if (!INITIALIZED) {
                    CONST = BtResetOptionAdapterLegacy.ViewHolder.$jacocoInit(null, "$jacocoData",
                            Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
