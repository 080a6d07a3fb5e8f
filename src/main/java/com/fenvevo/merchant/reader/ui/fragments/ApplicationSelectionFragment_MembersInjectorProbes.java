/*
 * Uses double-checked locking: sProbes is written before the volatile sInitialized, so any thread
 * that reads true also sees the cached array, and $jacocoInit runs at most once.
 */
package com.fenvevo.merchant.reader.ui.fragments;

/** Lazily fetches and caches the coverage probes of ApplicationSelectionFragment_MembersInjector. */
final class ApplicationSelectionFragment_MembersInjectorProbes {
    private static volatile boolean sInitialized;
    private static Object sProbes;

    private ApplicationSelectionFragment_MembersInjectorProbes() {
    }

    static Object getProbes() {
        if (!sInitialized) {
            synchronized (ApplicationSelectionFragment_MembersInjectorProbes.class) {
                // Checked again under the lock because another thread may have finished
                // initializing while this one waited.
                if (!sInitialized) {
                    sProbes = ApplicationSelectionFragment_MembersInjector.$jacocoInit(null, "$jacocoData", Object.class);
                    sInitialized = true;
                }
            }
        }
        return sProbes;
    }
}
