package com.fenvevo.merchant.reader.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;
import com.fenvevo.merchant.reader.ui.views.ScreenView;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;

import javax.inject.Inject;

/** How to reset Bluetooth on the reader itself; afterwards the connection is tried again. */
public class PinPlusBtMoreHelpFragment extends Fragment {
    @Inject
    public ReaderConfigurationModel mReaderConfigurationModel;
    @Inject
    public ReaderPreferencesManager mReaderPreferencesManager;
    @Inject
    public ReaderOSUtils mOSUtilsReader;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScreenView view = new ScreenView(requireContext())
                .setTitle(getString(R.string.sumup_reset_bluetooth_on_reader, getString(R.string.sumup_card_reader)))
                .setMessage(getString(R.string.sumup_turn_bluetooth_off_on_on_reader, getString(R.string.sumup_card_reader)));
        view.addButton(getString(R.string.sumup_btn_retry),
                v -> ((BtTroubleshootingContract.View) requireActivity()).finishTroubleshooting(true));
        return view;
    }
}
