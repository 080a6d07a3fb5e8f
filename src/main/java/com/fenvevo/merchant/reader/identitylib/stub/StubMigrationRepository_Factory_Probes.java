/*
 * Double-checked locking guards the seven-slot array that the constructor and methods of
 * StubMigrationRepository_Factory write into.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

// Lazily loads and caches the coverage probe array of StubMigrationRepository_Factory.
public final /* synthetic */ class StubMigrationRepository_Factory_Probes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInitialized;

    public static Object $jacocoInit() {
        Object probes;
        // Once the flag is true, this unsynchronized read is enough, because the volatile write of
        // the flag came after the array was stored.
        if ($jacocoInitialized) {
            return $jacocoData;
        }
        synchronized (StubMigrationRepository_Factory_Probes.class) {
            // The check is repeated under the lock because a thread that was blocked here may find
            // that another thread has already loaded the array.
            if ($jacocoInitialized) {
                probes = $jacocoData;
            } else {
                $jacocoData = probes = StubMigrationRepository_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                $jacocoInitialized = true;
            }
        }
        return probes;
    }
}
