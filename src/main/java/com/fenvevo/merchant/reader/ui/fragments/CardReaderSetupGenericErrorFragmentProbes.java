/*
 * Caches this fragment's probe array on first use; the second check inside the lock stops two
 * threads that both saw false from each calling $jacocoInit.
 */
package com.fenvevo.merchant.reader.ui.fragments;

/** Lazily fetches and caches the coverage probes of CardReaderSetupGenericErrorFragment. */
final class CardReaderSetupGenericErrorFragmentProbes {
    private static volatile boolean sInitialized;
    private static Object sProbes;

    private CardReaderSetupGenericErrorFragmentProbes() {
    }

    static Object getProbes() {
        if (!sInitialized) {
            synchronized (CardReaderSetupGenericErrorFragmentProbes.class) {
                if (!sInitialized) {
                    sProbes = CardReaderSetupGenericErrorFragment.$jacocoInit(null, "$jacocoData", Object.class);
                    // Set last so that the volatile write publishes sProbes to other threads.
                    sInitialized = true;
                }
            }
        }
        return sProbes;
    }
}
