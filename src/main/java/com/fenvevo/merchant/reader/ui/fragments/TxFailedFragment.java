package com.fenvevo.merchant.reader.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.di.dagger.ReaderComponent;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.models.TransactionStatus;
import com.fenvevo.merchant.reader.presenter.ReceiptPresenter;
import com.fenvevo.merchant.reader.serverdriven.model.Screen;
import com.fenvevo.merchant.reader.ui.views.ScreenView;
import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Inject;

/** The payment did not go through: why (declined, reader lost, app outdated), then done. */
public class TxFailedFragment extends CardReaderPaymentFragment {
    private static final String ARG_MESSAGE = "message";

    @Inject
    public ImageLoader mImageLoader;
    @Inject
    public IdentityAuthLoginToggle mIdentityAuthLoginToggle;
    @Inject
    public LoginIntentProvider mLoginIntentProvider;
    @Inject
    public ReceiptPresenter mReceiptPresenter;
    @Inject
    public PermissionUtils mPermissionUtils;

    private static TxFailedFragment withMessage(String message) {
        TxFailedFragment fragment = new TxFailedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    public static TxFailedFragment newInstance(String errorMessage, TransactionStatus status, int errorCode) {
        return withMessage(errorMessage != null ? errorMessage : status + " (" + errorCode + ")");
    }

    public static TxFailedFragment newInstance(Screen screen) {
        return withMessage(screen.getSuppInfo("message", String.class));
    }

    public static TxFailedFragment newInstanceForAppUpdate() {
        TxFailedFragment fragment = withMessage(null);
        fragment.requireArguments().putInt(ARG_MESSAGE, R.string.sumup_error_app_update_required);
        return fragment;
    }

    public static TxFailedFragment newInstanceForConnectionLost() {
        TxFailedFragment fragment = withMessage(null);
        fragment.requireArguments().putInt(ARG_MESSAGE, R.string.sumup_card_reader_error_dialog_header);
        return fragment;
    }

    @Override
    protected void injectMembers(ReaderComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        Object message = args.get(ARG_MESSAGE);
        ScreenView view = new ScreenView(requireContext())
                .setTitle(getString(R.string.sumup_transaction_failed))
                .setMessage(message instanceof Integer ? getString((Integer) message) : (CharSequence) message);
        view.addButton(getString(R.string.sumup_btn_done), v -> requireActivity().finish());
        return view;
    }
}
