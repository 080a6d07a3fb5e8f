/*
 * Hands back a single probe array for StubLoginTracer_Factory.InstanceHolder using double-checked
 * locking. The volatile flag lets later calls skip the lock, and the class monitor keeps
 * concurrent first callers from fetching the array twice.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

// Lazily loads and caches the coverage probe array of StubLoginTracer_Factory.InstanceHolder.
public final /* synthetic */ class StubLoginTracer_Factory_InstanceHolderProbes {
    private static Object InstanceHolder$jacocoData;
    private static volatile boolean InstanceHolder$jacocoInitialized;

    public static Object InstanceHolder$jacocoInit() {
        Object probes;
        if (InstanceHolder$jacocoInitialized) {
            return InstanceHolder$jacocoData;
        }
        synchronized (StubLoginTracer_Factory_InstanceHolderProbes.class) {
            if (InstanceHolder$jacocoInitialized) {
                probes = InstanceHolder$jacocoData;
            } else {
                // The array is stored before the flag turns true, so a thread that reads the flag
                // as true also sees the array.
                InstanceHolder$jacocoData = probes = StubLoginTracer_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                InstanceHolder$jacocoInitialized = true;
            }
        }
        return probes;
    }
}
