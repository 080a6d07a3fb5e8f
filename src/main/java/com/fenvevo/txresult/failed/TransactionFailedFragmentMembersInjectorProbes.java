/*
 * Loads the probe array of TransactionFailedFragment_MembersInjector on first use and then returns
 * the same cached array to every caller.
 */
package com.fenvevo.txresult.failed;

public final class TransactionFailedFragmentMembersInjectorProbes {
    // Coverage probe array, loaded once on first use.
    private static Object CONST;

    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (TransactionFailedFragmentMembersInjectorProbes.class) {
                // CONST is written before the volatile INITIALIZED, so a thread that skips the
                // lock still sees the array.
                if (!INITIALIZED) {
                    CONST = TransactionFailedFragment_MembersInjector.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
