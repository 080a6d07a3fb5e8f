/*
 * Holds StubLoginFlowTracker_Factory's probe array in a static field, loaded once through its
 * $jacocoInit and shared by all of its methods.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

public final class StubLoginFlowTracker_FactoryProbes {
    private static boolean[] $jacocoData;
    private static volatile boolean $jacocoInitialized;

    // Lazily loads the coverage probes of StubLoginFlowTracker_Factory once.
    public static boolean[] get() {
        if (!$jacocoInitialized) {
            synchronized (StubLoginFlowTracker_FactoryProbes.class) {
                if (!$jacocoInitialized) {
                    // The second check inside the lock means threads that race past the first
                    // check still trigger only one fetch.
                    $jacocoData = StubLoginFlowTracker_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInitialized = true;
                }
            }
        }
        return $jacocoData;
    }
}
