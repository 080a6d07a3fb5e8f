/*
 * Fetches the probe array of TxResultInternalComponentImpl once and caches it, so all of that
 * class's builder and inject methods share one boolean array.
 */
package com.fenvevo.txresult.di.dagger;

public final class DaggerTxResultInternalComponentImplProbes {
    // Coverage probe array, loaded once on first use.
    private static Object CONST;

    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (DaggerTxResultInternalComponentImplProbes.class) {
                // CONST is written before the volatile INITIALIZED, so a thread that reads
                // INITIALIZED as true also sees the stored array.
                if (!INITIALIZED) {
                    CONST = DaggerTxResultInternalComponent.TxResultInternalComponentImpl.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
