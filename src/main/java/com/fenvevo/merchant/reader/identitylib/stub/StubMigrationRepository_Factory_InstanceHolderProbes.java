/*
 * Returns one cached probe array for StubMigrationRepository_Factory.InstanceHolder by
 * double-checked locking. After the volatile flag is set, calls skip the monitor. Before that, the
 * class lock makes sure only one first caller performs the fetch.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

// Lazily loads and caches the coverage probe array of StubMigrationRepository_Factory.InstanceHolder.
public final /* synthetic */ class StubMigrationRepository_Factory_InstanceHolderProbes {
    private static Object InstanceHolder$jacocoData;
    private static volatile boolean InstanceHolder$jacocoInitialized;

    public static Object InstanceHolder$jacocoInit() {
        Object probes;
        if (InstanceHolder$jacocoInitialized) {
            return InstanceHolder$jacocoData;
        }
        synchronized (StubMigrationRepository_Factory_InstanceHolderProbes.class) {
            if (InstanceHolder$jacocoInitialized) {
                probes = InstanceHolder$jacocoData;
            } else {
                // The array is assigned before the flag is set, so a reader that sees the flag as
                // true also sees a non-stale array.
                InstanceHolder$jacocoData = probes = StubMigrationRepository_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                InstanceHolder$jacocoInitialized = true;
            }
        }
        return probes;
    }
}
