package com.fenvevo.merchant.reader.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity;
import com.fenvevo.merchant.reader.ui.views.ScreenView;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;

import javax.inject.Inject;

/** The reader reported an error during setup; the merchant can try again. */
public class PinPlusErrorFragment extends Fragment {
    private static final String ARG_MESSAGE = "message";

    @Inject
    public ReaderConfigurationModel mReaderConfigurationModel;
    @Inject
    public ReaderOSUtils mOSUtilsReader;

    public static PinPlusErrorFragment newInstance(String message) {
        PinPlusErrorFragment fragment = new PinPlusErrorFragment();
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
                .setTitle(getString(R.string.sumup_card_reader_error_dialog_header))
                .setMessage(requireArguments().getString(ARG_MESSAGE));
        view.addButton(getString(R.string.sumup_btn_retry), v -> ((CardReaderSetupActivity) requireActivity()).retry());
        return view;
    }
}
