/*
 * Caches the eight-entry probe array of BluetoothResetInstructionsViewModel_Factory, loaded once
 * with double-checked locking and shared by all its methods.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

public final class BluetoothResetInstructionsViewModelFactoryProbeCache {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Loads the JaCoCo probe array once, on first use.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (BluetoothResetInstructionsViewModelFactoryProbeCache.class) {
                // Rechecking inside the synchronized block keeps threads that raced past the first
                // check from loading the array a second time.
                if (!INITIALIZED) {
                    CONST = BluetoothResetInstructionsViewModel_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
