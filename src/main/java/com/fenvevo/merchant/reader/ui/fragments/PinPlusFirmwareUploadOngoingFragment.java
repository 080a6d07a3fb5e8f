package com.fenvevo.merchant.reader.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.ui.views.ScreenView;

import javax.inject.Inject;

/** Shown while the reader's firmware is being checked against the latest version. */
public class PinPlusFirmwareUploadOngoingFragment extends Fragment {
    @Inject
    public ReaderPreferencesManager mReaderPreferencesManager;
    @Inject
    public EventBusWrapper mEventBusWrapper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScreenView view = new ScreenView(requireContext())
                .setTitle(getString(R.string.sumup_checking_firmware))
                .setMessage(mReaderPreferencesManager.getSavedReaderMainSoftwareVersion());
        view.addView(new ProgressBar(requireContext()));
        return view;
    }
}
