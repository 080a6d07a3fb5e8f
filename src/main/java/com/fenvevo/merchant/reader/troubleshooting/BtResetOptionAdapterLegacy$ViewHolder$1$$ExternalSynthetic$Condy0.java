package com.fenvevo.merchant.reader.troubleshooting;

public final class BtResetOptionAdapterLegacy$ViewHolder$1$$ExternalSynthetic$Condy0 {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Loads the coverage probe array once and caches it.
    public static Object get() {
        // The second check inside the lock means $jacocoInit runs once. Every click handler
        // instance then shares that array.
        if (!INITIALIZED) {
            synchronized (BtResetOptionAdapterLegacy$ViewHolder$1$$ExternalSynthetic$Condy0.class) {
                if (!INITIALIZED) {
                    CONST = (Object) BtResetOptionAdapterLegacy$ViewHolder$1.$jacocoInit(null, "$jacocoData",
                            Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
