/*
 * Double-checked locking serves the seven-slot array that StubTokenProvider_Factory's constructor
 * and methods set.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

// Lazily loads and caches the coverage probe array of StubTokenProvider_Factory.
public final /* synthetic */ class StubTokenProvider_Factory_Probes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInitialized;

    public static Object $jacocoInit() {
        Object probes;
        // Once the flag is true, the array can be returned without locking, because the volatile
        // flag was written after the array was.
        if ($jacocoInitialized) {
            return $jacocoData;
        }
        synchronized (StubTokenProvider_Factory_Probes.class) {
            // The flag is checked again inside the lock because another waiting thread may already
            // have loaded the array.
            if ($jacocoInitialized) {
                probes = $jacocoData;
            } else {
                $jacocoData = probes = StubTokenProvider_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                $jacocoInitialized = true;
            }
        }
        return probes;
    }
}
