/*
 * Double-checked locking provides the seven-slot array that StubRefreshTokenProvider_Factory's
 * constructor and methods mark.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

// Lazily loads and caches the coverage probe array of StubRefreshTokenProvider_Factory.
public final /* synthetic */ class StubRefreshTokenProvider_Factory_Probes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInitialized;

    public static Object $jacocoInit() {
        Object probes;
        // This is the fast path with no lock: the flag is volatile and is written after the array,
        // so reading it as true makes the cached array safe to return.
        if ($jacocoInitialized) {
            return $jacocoData;
        }
        synchronized (StubRefreshTokenProvider_Factory_Probes.class) {
            // The flag is re-read under the lock because another thread may have completed the
            // load while this one was blocked.
            if ($jacocoInitialized) {
                probes = $jacocoData;
            } else {
                $jacocoData = probes = StubRefreshTokenProvider_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                $jacocoInitialized = true;
            }
        }
        return probes;
    }
}
