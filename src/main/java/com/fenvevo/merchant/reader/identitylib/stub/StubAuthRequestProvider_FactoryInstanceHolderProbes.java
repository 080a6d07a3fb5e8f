/*
 * Holds the probe array of StubAuthRequestProvider_Factory.InstanceHolder in a static field. It is
 * fetched once, on the first get(), which InstanceHolder's static initializer and constructor
 * call.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

public final class StubAuthRequestProvider_FactoryInstanceHolderProbes {
    private static boolean[] $jacocoData;
    private static volatile boolean $jacocoInitialized;

    // Lazily loads the coverage probes of StubAuthRequestProvider_Factory.InstanceHolder once.
    public static boolean[] get() {
        if (!$jacocoInitialized) {
            synchronized (StubAuthRequestProvider_FactoryInstanceHolderProbes.class) {
                if (!$jacocoInitialized) {
                    $jacocoData = StubAuthRequestProvider_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData",
                            Object.class);
                    // The flag is written after the array, so any thread that reads it as true
                    // also finds the array set.
                    $jacocoInitialized = true;
                }
            }
        }
        return $jacocoData;
    }
}
