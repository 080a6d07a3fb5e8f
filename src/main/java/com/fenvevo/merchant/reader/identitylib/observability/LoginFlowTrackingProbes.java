/*
 * Holds LoginFlowTracking's probe array in a static field, fetched through
 * LoginFlowTracking.$jacocoInit on first use so that every method of that class marks the same
 * array.
 */
package com.fenvevo.merchant.reader.identitylib.observability;

public final class LoginFlowTrackingProbes {
    private static boolean[] $jacocoData;
    private static volatile boolean $jacocoInitialized;

    // Lazily loads the coverage probes of LoginFlowTracking once.
    public static boolean[] get() {
        if (!$jacocoInitialized) {
            synchronized (LoginFlowTrackingProbes.class) {
                if (!$jacocoInitialized) {
                    $jacocoData = LoginFlowTracking.$jacocoInit(null, "$jacocoData", Object.class);
                    // The flag is set only after the array is stored, so a thread that sees the
                    // volatile flag as true also sees the array.
                    $jacocoInitialized = true;
                }
            }
        }
        return $jacocoData;
    }
}
