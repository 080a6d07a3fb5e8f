package com.fenvevo.merchant.reader.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.ui.views.ScreenView;

import javax.inject.Inject;

/** A progress page laid over the setup while something runs (connecting, checking firmware). */
public class PinPlusOverlayPageFragment extends Fragment {
    private static final String ARG_MESSAGE = "message";

    @Inject
    public ReaderObservabilityAdapterApi mObservabilityAdapter;
    @Inject
    public EventBusWrapper mEventBusWrapper;

    public static PinPlusOverlayPageFragment newInstance(int messageRes) {
        PinPlusOverlayPageFragment fragment = new PinPlusOverlayPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MESSAGE, messageRes);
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
        ScreenView view = new ScreenView(requireContext()).setMessage(getString(requireArguments().getInt(ARG_MESSAGE)));
        view.addView(new ProgressBar(requireContext()), 0);
        return view;
    }
}
