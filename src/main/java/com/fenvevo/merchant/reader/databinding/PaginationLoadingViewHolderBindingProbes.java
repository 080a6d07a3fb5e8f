/*
 * Caches the coverage flag array for PaginationLoadingViewHolderBinding so that each of its
 * methods reaches the same array without fetching it again.
 */
package com.fenvevo.merchant.reader.databinding;

public final class PaginationLoadingViewHolderBindingProbes {

    // Loads the coverage probe array once and caches it.
    public static Object get() {
        // The volatile read avoids locking once the array is set, and the lock makes concurrent
        // first callers fetch only once.
        if (!PaginationLoadingViewHolderBindingProbes.initialized) {
            synchronized (PaginationLoadingViewHolderBindingProbes.class) {
                if (!PaginationLoadingViewHolderBindingProbes.initialized) {
                    PaginationLoadingViewHolderBindingProbes.cached = PaginationLoadingViewHolderBinding.$jacocoInit(null, "$jacocoData", Object.class);
                    PaginationLoadingViewHolderBindingProbes.initialized = true;
                }
            }
        }
        return PaginationLoadingViewHolderBindingProbes.cached;
    }


    private static volatile boolean initialized;
    /**
     * Guarded by the initialized flag; it is read only after that flag has been seen as true or
     * inside the lock.
     */
    private static Object cached;
}
