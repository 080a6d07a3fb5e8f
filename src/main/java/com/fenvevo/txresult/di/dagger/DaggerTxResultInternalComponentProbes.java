/*
 * Lazily fetches and caches the outer DaggerTxResultInternalComponent's probe array, which is
 * shared by its private constructor and factory().
 */
package com.fenvevo.txresult.di.dagger;

public final class DaggerTxResultInternalComponentProbes {
    // Coverage probe array, loaded once on first use.
    private static Object CONST;

    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            // Double-checked locking: the lock is only taken until the first thread finishes
            // loading the array.
            synchronized (DaggerTxResultInternalComponentProbes.class) {
                if (!INITIALIZED) {
                    CONST = DaggerTxResultInternalComponent.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
