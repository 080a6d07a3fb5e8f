/*
 * Uses double-checked locking to serve the seven-slot array that the factory's constructor and
 * methods index.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

// Lazily loads and caches the coverage probe array of StubLoginTracer_Factory.
public final /* synthetic */ class StubLoginTracer_Factory_Probes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInitialized;

    public static Object $jacocoInit() {
        Object probes;
        // This is the lock-free fast path: because the flag is volatile, reading it as true
        // guarantees the earlier write of the array is visible.
        if ($jacocoInitialized) {
            return $jacocoData;
        }
        synchronized (StubLoginTracer_Factory_Probes.class) {
            // The flag is checked again inside the lock because another thread may have finished
            // loading while this one waited.
            if ($jacocoInitialized) {
                probes = $jacocoData;
            } else {
                $jacocoData = probes = StubLoginTracer_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                $jacocoInitialized = true;
            }
        }
        return probes;
    }
}
