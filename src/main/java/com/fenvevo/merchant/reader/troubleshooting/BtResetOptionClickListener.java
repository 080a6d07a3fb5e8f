/*
 * Forwards a tap on an option card to the adapter's Listener, passing the option captured when the
 * row was bound. bind creates a new instance each time, so the reported option is the one last
 * bound to that card; the stored viewHolder is not read by onClick.
 */
package com.fenvevo.merchant.reader.troubleshooting;

import android.view.View;

import com.fenvevo.merchant.reader.troubleshooting.model.BtResetOptionLegacy;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

class BtResetOptionClickListener implements View.OnClickListener {
    public final BtResetOptionAdapterLegacy.ViewHolder viewHolder;
    public final BtResetOptionAdapterLegacy.Listener listener;
    public final BtResetOptionLegacy option;

    public BtResetOptionClickListener(BtResetOptionAdapterLegacy.ViewHolder viewHolder,
            BtResetOptionAdapterLegacy.Listener listener, BtResetOptionLegacy option) {
        boolean[] $jacocoInit = (boolean[]) BtResetOptionClickListenerProbes.get();
        $jacocoInit[0] = true;
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.option = option;
        $jacocoInit[1] = true;
    }

    @Override
    public void onClick(View view) {
        boolean[] $jacocoInit = (boolean[]) BtResetOptionClickListenerProbes.get();
        $jacocoInit[2] = true;
        // The View argument is ignored; the result depends only on the option fixed at
        // construction.
        this.listener.onBtResetOptionSelected(this.option);
        $jacocoInit[3] = true;
    }

    /**
     * Fetches this class's probe array from the JaCoCo runtime; it is reached through
     * BtResetOptionClickListenerProbes.get, which calls it once.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(5876851236501560249L,
                "com/fenvevo/merchant/reader/troubleshooting/BtResetOptionAdapterLegacy$ViewHolder$1", 4);
    }
}
