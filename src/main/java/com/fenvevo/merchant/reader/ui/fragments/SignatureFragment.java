package com.fenvevo.merchant.reader.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.di.dagger.ReaderComponent;
import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonUtil;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.serverdriven.model.SignatureData;
import com.fenvevo.merchant.reader.ui.views.ScreenView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import javax.inject.Inject;

/**
 * The card asks for the cardholder's signature: the merchant confirms that the cardholder signed
 * the slip, or declines the payment.
 */
public class SignatureFragment extends CardReaderPaymentFragment {
    private static final String ARG_SIGNATURE_DATA = "signature_data";

    @Inject
    public ReaderCoreManager mReaderCoreManager;
    @Inject
    public ImageLoader mImageLoader;
    @Inject
    public ReaderConfigurationModel mReaderConfigurationModel;

    public static SignatureFragment newInstance(SignatureData signatureData) {
        SignatureFragment fragment = new SignatureFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SIGNATURE_DATA, signatureData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectMembers(ReaderComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SignatureData data = (SignatureData) requireArguments().getSerializable(ARG_SIGNATURE_DATA);
        ScreenView view = new ScreenView(requireContext())
                .setTitle(data.getAmount())
                .setMessage(getString(R.string.sumup_signature_confirm));
        if (data.getCardSchemeLogo() != null) {
            ImageView logo = new ImageView(requireContext());
            view.addView(logo, 0);
            mImageLoader.displayImage(data.getCardSchemeLogo(), logo);
        }
        view.addButton(getString(R.string.sumup_btn_confirm), v -> answer(true));
        view.addButton(getString(R.string.sumup_btn_decline), v -> answer(false));
        return view;
    }

    private void answer(boolean signed) {
        JSONObject values = new JSONObject();
        jsonUtil.setBool(values, "signature_confirmed", signed);
        getPaymentActivity().respondToCurrentScreen(values);
    }
}
