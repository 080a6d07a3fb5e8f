/*
 * Holds the probe array of StubIdentityObservabilityLogger_Factory.InstanceHolder in a static
 * field. It is loaded once on first get(), which happens during InstanceHolder's static
 * initialization.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

public final class StubIdentityObservabilityLogger_FactoryInstanceHolderProbes {
    private static boolean[] $jacocoData;
    private static volatile boolean $jacocoInitialized;

    // Lazily loads the coverage probes of StubIdentityObservabilityLogger_Factory.InstanceHolder once.
    public static boolean[] get() {
        if (!$jacocoInitialized) {
            synchronized (StubIdentityObservabilityLogger_FactoryInstanceHolderProbes.class) {
                if (!$jacocoInitialized) {
                    $jacocoData = StubIdentityObservabilityLogger_Factory.InstanceHolder.$jacocoInit(null,
                            "$jacocoData", Object.class);
                    // This assignment must come after the array is stored. Otherwise a reader
                    // passing the volatile check could get a null array.
                    $jacocoInitialized = true;
                }
            }
        }
        return $jacocoData;
    }
}
