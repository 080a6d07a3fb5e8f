/*
 * Supplies one probe array for StubRefreshTokenProvider_Factory.InstanceHolder using
 * double-checked locking. Once the volatile flag is set, the lock is skipped. Until then, the
 * class monitor stops concurrent first callers from each fetching the array.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

// Lazily loads and caches the coverage probe array of StubRefreshTokenProvider_Factory.InstanceHolder.
public final /* synthetic */ class StubRefreshTokenProvider_Factory_InstanceHolderProbes {
    private static Object InstanceHolder$jacocoData;
    private static volatile boolean InstanceHolder$jacocoInitialized;

    public static Object InstanceHolder$jacocoInit() {
        Object probes;
        if (InstanceHolder$jacocoInitialized) {
            return InstanceHolder$jacocoData;
        }
        synchronized (StubRefreshTokenProvider_Factory_InstanceHolderProbes.class) {
            if (InstanceHolder$jacocoInitialized) {
                probes = InstanceHolder$jacocoData;
            } else {
                // The data is written before the flag flips to true, so any thread that observes
                // the flag also observes the array.
                InstanceHolder$jacocoData = probes = StubRefreshTokenProvider_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                InstanceHolder$jacocoInitialized = true;
            }
        }
        return probes;
    }
}
