/*
 * All methods of LayoutToastAndButtonsSuccessBinding share one probe array. The unlocked flag
 * check keeps later calls cheap, and the second check under the lock keeps $jacocoInit from
 * running twice when threads race.
 */
package com.fenvevo.txresult.databinding;

/**
 * Lazily creates and caches the jacoco probe array of {@link LayoutToastAndButtonsSuccessBinding}.
 */
public final class LayoutToastAndButtonsSuccessBindingProbes {
    private static Object probeFieldMap;

    private static volatile boolean isInitialized;

    public static Object get() {
        if (!LayoutToastAndButtonsSuccessBindingProbes.isInitialized) {
            synchronized (LayoutToastAndButtonsSuccessBindingProbes.class)
            {
                if (!LayoutToastAndButtonsSuccessBindingProbes.isInitialized) {
                    LayoutToastAndButtonsSuccessBindingProbes.probeFieldMap = LayoutToastAndButtonsSuccessBinding.$jacocoInit(null, "$jacocoData", Object.class);
                    // The flag is volatile and set after the field, so a reader that sees true
                    // also sees the array.
                    LayoutToastAndButtonsSuccessBindingProbes.isInitialized = true;
                }
            }

        }
        return LayoutToastAndButtonsSuccessBindingProbes.probeFieldMap;
    }
}
