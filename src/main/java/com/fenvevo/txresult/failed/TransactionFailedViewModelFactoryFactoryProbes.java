/*
 * Loads and caches the probe array of
 * TransactionFailedViewModel_TransactionFailedViewModelFactory_Factory so that its constructor,
 * get(), create() and newInstance() all mark the same flags.
 */
package com.fenvevo.txresult.failed;

public final class TransactionFailedViewModelFactoryFactoryProbes {
    // Coverage probe array, loaded once on first use.
    private static Object CONST;

    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (TransactionFailedViewModelFactoryFactoryProbes.class) {
                // Checked again under the lock so that only the first thread calls $jacocoInit.
                if (!INITIALIZED) {
                    CONST = TransactionFailedViewModel_TransactionFailedViewModelFactory_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
