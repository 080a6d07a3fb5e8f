/*
 * Caches the sixteen-entry probe array of BluetoothResetInstructionsFragment_MembersInjector,
 * fetched once under the class lock and then returned to every caller.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

public final class BluetoothResetInstructionsFragmentMembersInjectorProbeCache {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    // Loads the JaCoCo probe array once, on first use.
    public static Object get() {
        if (!INITIALIZED) {
            synchronized (BluetoothResetInstructionsFragmentMembersInjectorProbeCache.class) {
                if (!INITIALIZED) {
                    CONST = BluetoothResetInstructionsFragment_MembersInjector.$jacocoInit(null, "$jacocoData", Object.class);
                    // The flag is volatile and set after CONST, so the unlocked check outside
                    // never returns an unassigned array.
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
