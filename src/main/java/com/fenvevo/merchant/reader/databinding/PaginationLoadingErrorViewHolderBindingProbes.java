/*
 * Holds the coverage flag array for PaginationLoadingErrorViewHolderBinding, fetched once on first
 * use and then returned to every method of that class.
 */
package com.fenvevo.merchant.reader.databinding;

public final class PaginationLoadingErrorViewHolderBindingProbes {

    // Loads the coverage probe array once and caches it.
    public static Object get() {
        if (!PaginationLoadingErrorViewHolderBindingProbes.initialized) {
            synchronized (PaginationLoadingErrorViewHolderBindingProbes.class) {
                // The second check stops a thread that waited on the lock from fetching again
                // after another thread has already stored the array.
                if (!PaginationLoadingErrorViewHolderBindingProbes.initialized) {
                    PaginationLoadingErrorViewHolderBindingProbes.cached = PaginationLoadingErrorViewHolderBinding.$jacocoInit(null, "$jacocoData", Object.class);
                    PaginationLoadingErrorViewHolderBindingProbes.initialized = true;
                }
            }
        }
        return PaginationLoadingErrorViewHolderBindingProbes.cached;
    }


    /**
     * Written only after cached is set, which makes a true value safe to read without the lock.
     */
    private static volatile boolean initialized;
    private static Object cached;
}
