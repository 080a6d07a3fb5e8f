/*
 * Returns a single probe array for StubTokenProvider_Factory.InstanceHolder through double-checked
 * locking. The volatile flag lets later calls bypass the lock, and the class monitor keeps
 * simultaneous first callers from fetching the array twice.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

// Lazily loads and caches the coverage probe array of StubTokenProvider_Factory.InstanceHolder.
public final /* synthetic */ class StubTokenProvider_Factory_InstanceHolderProbes {
    private static Object InstanceHolder$jacocoData;
    private static volatile boolean InstanceHolder$jacocoInitialized;

    public static Object InstanceHolder$jacocoInit() {
        Object probes;
        if (InstanceHolder$jacocoInitialized) {
            return InstanceHolder$jacocoData;
        }
        synchronized (StubTokenProvider_Factory_InstanceHolderProbes.class) {
            if (InstanceHolder$jacocoInitialized) {
                probes = InstanceHolder$jacocoData;
            } else {
                // The array is stored before the flag is set, so a thread that reads the flag as
                // true also sees the array.
                InstanceHolder$jacocoData = probes = StubTokenProvider_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                InstanceHolder$jacocoInitialized = true;
            }
        }
        return probes;
    }
}
