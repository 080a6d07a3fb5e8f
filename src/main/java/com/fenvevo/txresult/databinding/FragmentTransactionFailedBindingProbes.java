/*
 * Every call into FragmentTransactionFailedBinding gets the same probe array. Double-checked
 * locking makes $jacocoInit run once even when threads call get() together, while later calls skip
 * the lock.
 */
package com.fenvevo.txresult.databinding;

/**
 * Lazily creates and caches the jacoco probe array of {@link FragmentTransactionFailedBinding}.
 */
public final class FragmentTransactionFailedBindingProbes {
    private static Object probeFieldMap;

    private static volatile boolean isInitialized;

    public static Object get() {
        if (!FragmentTransactionFailedBindingProbes.isInitialized) {
            synchronized (FragmentTransactionFailedBindingProbes.class)
            {
                if (!FragmentTransactionFailedBindingProbes.isInitialized) {
                    FragmentTransactionFailedBindingProbes.probeFieldMap = FragmentTransactionFailedBinding.$jacocoInit(null, "$jacocoData", Object.class);
                    // The flag is volatile and written after the field, so a thread that reads
                    // true also sees the stored array.
                    FragmentTransactionFailedBindingProbes.isInitialized = true;
                }
            }

        }
        return FragmentTransactionFailedBindingProbes.probeFieldMap;
    }
}
