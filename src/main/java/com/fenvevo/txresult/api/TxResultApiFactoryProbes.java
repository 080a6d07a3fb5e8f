/*
 * Hands out a single probe array for TxResultApi_Factory. The first call takes the class lock and
 * fetches the array; later calls only read the volatile flag and return the cached value without
 * locking.
 */
package com.fenvevo.txresult.api;

/** Lazily loads and caches the coverage probe array of {@link TxResultApi_Factory}. */
public final class TxResultApiFactoryProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public TxResultApiFactoryProbes() {
    }

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (TxResultApiFactoryProbes.class) {
                if (!INITIALIZED) {
                    // $jacocoInit never reads its three arguments, so these values only satisfy
                    // its signature.
                    CONST = (Object) TxResultApi_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
