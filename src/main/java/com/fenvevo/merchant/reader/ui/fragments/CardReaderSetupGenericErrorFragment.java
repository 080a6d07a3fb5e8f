/*
 * Setup error screen that keeps everything from PinPlusBtSmartErrorFragment except the button
 * labels, where only the primary button gets the retry text.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class CardReaderSetupGenericErrorFragment extends PinPlusBtSmartErrorFragment {
    public CardReaderSetupGenericErrorFragment() {
        boolean[] $jacocoInit = (boolean[]) CardReaderSetupGenericErrorFragmentProbes.getProbes();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    /**
     * Replaces the parent's implementation without calling super, so no other button label is set
     * here.
     */
    @Override
    public void initButtonsText() {
        boolean[] $jacocoInit = (boolean[]) CardReaderSetupGenericErrorFragmentProbes.getProbes();
        $jacocoInit[2] = true;
        setPrimaryButtonText(R.string.sumup_btn_retry);
        $jacocoInit[3] = true;
    }

    /**
     * Four probes, indices 0 through 3.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-7826780330989943131L, "com/fenvevo/merchant/reader/ui/fragments/CardReaderSetupGenericErrorFragment", 4);
    }
}
