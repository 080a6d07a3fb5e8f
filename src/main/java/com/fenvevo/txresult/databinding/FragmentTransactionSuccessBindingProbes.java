/*
 * Every call into FragmentTransactionSuccessBinding gets the same probe array. The first get()
 * builds it under the class lock, and the flag is rechecked inside so two racing threads build it
 * only once.
 */
package com.fenvevo.txresult.databinding;

/**
 * Lazily creates and caches the jacoco probe array of {@link FragmentTransactionSuccessBinding}.
 */
public final class FragmentTransactionSuccessBindingProbes {
    private static Object probeFieldMap;

    private static volatile boolean isInitialized;

    public static Object get() {
        if (!FragmentTransactionSuccessBindingProbes.isInitialized) {
            synchronized (FragmentTransactionSuccessBindingProbes.class)
            {
                if (!FragmentTransactionSuccessBindingProbes.isInitialized) {
                    FragmentTransactionSuccessBindingProbes.probeFieldMap = FragmentTransactionSuccessBinding.$jacocoInit(null, "$jacocoData", Object.class);
                    // Writing the volatile flag after the field publishes the array to any thread
                    // that later reads true.
                    FragmentTransactionSuccessBindingProbes.isInitialized = true;
                }
            }

        }
        return FragmentTransactionSuccessBindingProbes.probeFieldMap;
    }
}
