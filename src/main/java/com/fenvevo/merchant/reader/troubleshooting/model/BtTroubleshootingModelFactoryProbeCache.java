/*
 * Caches the seven-entry probe array of BtTroubleshootingModel_Factory, fetched once through
 * double-checked locking and then shared by every method of that factory.
 */
package com.fenvevo.merchant.reader.troubleshooting.model;

public final class BtTroubleshootingModelFactoryProbeCache {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Loads the JaCoCo probe array once, on first use.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (BtTroubleshootingModelFactoryProbeCache.class) {
                if (!INITIALIZED) {
                    CONST = BtTroubleshootingModel_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    // The volatile flag is set only after CONST is assigned, which publishes the
                    // array to threads that skip the lock.
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
