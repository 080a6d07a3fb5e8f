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
import com.fenvevo.merchant.reader.ui.views.ScreenView;

import javax.inject.Inject;

/**
 * The reader's firmware must be updated before it can take payments; message says how and by
 * when.
 */
public class PinPlusFirmwareUploadFailedFragment extends Fragment {
    private static final String ARG_MESSAGE = "message";

    @Inject
    public ReaderPreferencesManager mReaderPreferencesManager;

    public static PinPlusFirmwareUploadFailedFragment newInstance(String message) {
        PinPlusFirmwareUploadFailedFragment fragment = new PinPlusFirmwareUploadFailedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScreenView view = new ScreenView(requireContext())
                .setTitle(getString(R.string.sumup_firmware_update_required))
                .setMessage(requireArguments().getString(ARG_MESSAGE));
        view.addButton(getString(R.string.sumup_btn_done), v -> requireActivity().finish());
        return view;
    }
}
