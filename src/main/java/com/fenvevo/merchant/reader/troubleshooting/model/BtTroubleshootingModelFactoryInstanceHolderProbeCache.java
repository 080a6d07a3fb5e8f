/*
 * Caches the three-entry probe array that
 * BtTroubleshootingModel_Factory.InstanceHolder.$jacocoInit gets from the JaCoCo Offline runtime,
 * fetching it once under the class lock and returning the same array afterwards.
 */
package com.fenvevo.merchant.reader.troubleshooting.model;

public final class BtTroubleshootingModelFactoryInstanceHolderProbeCache {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Loads the JaCoCo probe array once, on first use.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (BtTroubleshootingModelFactoryInstanceHolderProbeCache.class) {
                // The second check inside the lock stops two threads that both saw false outside
                // it from fetching the array twice; the arguments are ignored by the shown
                // $jacocoInit.
                if (!INITIALIZED) {
                    CONST = BtTroubleshootingModel_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
