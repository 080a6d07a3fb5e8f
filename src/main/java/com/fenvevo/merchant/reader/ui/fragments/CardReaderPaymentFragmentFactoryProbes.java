/*
 * Uses the same lazy, once-only lookup as the other probe holders, here for
 * CardReaderPaymentFragmentFactory; the volatile flag is set only after sProbes, so readers that
 * see it true also see the array.
 */
package com.fenvevo.merchant.reader.ui.fragments;

/** Lazily fetches and caches the coverage probes of CardReaderPaymentFragmentFactory. */
final class CardReaderPaymentFragmentFactoryProbes {
    private static volatile boolean sInitialized;
    private static Object sProbes;

    private CardReaderPaymentFragmentFactoryProbes() {
    }

    static Object getProbes() {
        if (!sInitialized) {
            synchronized (CardReaderPaymentFragmentFactoryProbes.class) {
                if (!sInitialized) {
                    sProbes = CardReaderPaymentFragmentFactory.$jacocoInit(null, "$jacocoData", Object.class);
                    sInitialized = true;
                }
            }
        }
        return sProbes;
    }
}
