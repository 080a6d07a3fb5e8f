package com.fenvevo.merchant.reader.troubleshooting.ui;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.di.dagger.ReaderComponent;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.troubleshooting.BtResetOptionAdapterLegacy;
import com.fenvevo.merchant.reader.troubleshooting.model.BtResetOptionLegacy;
import com.fenvevo.merchant.reader.ui.views.ScreenView;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/** "Reset Bluetooth": on the phone or on the reader. */
public class BtResetHomeFragment extends BtTroubleshootingFragment {
    @Inject
    public ReaderConfigurationModel mReaderConfigurationModel;
    @Inject
    public ReaderOSUtils mOSUtilsReader;

    @Override
    protected void injectMembers(ReaderComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScreenView view = new ScreenView(requireContext())
                .setTitle(getString(R.string.sumup_reset_bluetooth))
                .setMessage(getString(R.string.sumup_bt_connection_failure_description, getString(R.string.sumup_phone)));
        List<Pair<BtResetOptionLegacy, Boolean>> options = new ArrayList<>();
        for (BtResetOptionLegacy option : BtResetOptionLegacy.values()) {
            options.add(new Pair<>(option, false));
        }
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new BtResetOptionAdapterLegacy(options, mBtTroubleshootingPresenter::onResetOptionSelected));
        view.addView(list);
        return view;
    }
}
