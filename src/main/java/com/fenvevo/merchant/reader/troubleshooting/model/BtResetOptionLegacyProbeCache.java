/*
 * Caches, in a static field filled on first call, the object returned by
 * BtResetOptionLegacy.$jacocoInit, so all callers share one result instead of fetching it again.
 */
package com.fenvevo.merchant.reader.troubleshooting.model;

public final class BtResetOptionLegacyProbeCache {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Loads the JaCoCo probe array once, on first use.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (BtResetOptionLegacyProbeCache.class) {
                if (!INITIALIZED) {
                    CONST = BtResetOptionLegacy.$jacocoInit(null, "$jacocoData", Object.class);
                    // INITIALIZED is volatile and written after CONST, so a thread that sees it
                    // true without locking also sees the stored CONST.
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
