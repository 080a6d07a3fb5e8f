/*
 * Holds StubIdentityObservabilityLogger_Factory's probe array in a static field. It is loaded once
 * through its $jacocoInit and then returned to every method of that class.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

public final class StubIdentityObservabilityLogger_FactoryProbes {
    private static boolean[] $jacocoData;
    private static volatile boolean $jacocoInitialized;

    // Lazily loads the coverage probes of StubIdentityObservabilityLogger_Factory once.
    public static boolean[] get() {
        if (!$jacocoInitialized) {
            synchronized (StubIdentityObservabilityLogger_FactoryProbes.class) {
                if (!$jacocoInitialized) {
                    // The repeated check under the lock keeps two threads that both saw false from
                    // fetching twice.
                    $jacocoData = StubIdentityObservabilityLogger_Factory.$jacocoInit(null, "$jacocoData",
                            Object.class);
                    $jacocoInitialized = true;
                }
            }
        }
        return $jacocoData;
    }
}
