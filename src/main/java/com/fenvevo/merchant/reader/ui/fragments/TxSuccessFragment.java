package com.fenvevo.merchant.reader.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.di.dagger.ReaderComponent;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.OrderModel;
import com.fenvevo.merchant.reader.presenter.ReceiptPresenter;
import com.fenvevo.merchant.reader.serverdriven.CardReaderPaymentFlowState;
import com.fenvevo.merchant.reader.serverdriven.model.Screen;
import com.fenvevo.merchant.reader.ui.views.ScreenView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import javax.inject.Inject;

/** The payment went through: amount and transaction code, the receipt to print, done. */
public class TxSuccessFragment extends CardReaderPaymentFragment {
    private static final String ARG_SCREEN = "screen";

    @Inject
    public ImageLoader imageLoader;
    @Inject
    public AffiliateModel affiliateModel;
    @Inject
    public PermissionUtils permissionUtils;
    @Inject
    public Analytics analytics;
    @Inject
    public ConfigProvider configProvider;
    @Inject
    public EventBusWrapper eventBusWrapper;
    @Inject
    public ReceiptPresenter receiptPresenter;
    @Inject
    public CoroutinesDispatcherProvider coroutinesDispatcherProvider;

    public static TxSuccessFragment newInstance(Screen screen) {
        TxSuccessFragment fragment = new TxSuccessFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SCREEN, screen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectMembers(ReaderComponent component) {
        component.inject(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OrderModel order = OrderModel.Instance();
        ScreenView view = new ScreenView(requireContext())
                .setTitle(getString(R.string.sumup_transaction_successful))
                .setMessage(CardReaderPaymentFlowState.formatMoney(order.getTotals().totalAmount(), order.getCurrency()) + "\n"
                        + getString(R.string.sumup_transaction_code, order.getTransaction().getTxCode()));
        Screen screen = (Screen) requireArguments().getSerializable(ARG_SCREEN);
        Map<String, String> receiptUrls = screen == null ? null : screen.getSuppInfo("receipt_urls", Map.class);
        if (receiptUrls != null && receiptPresenter.canPrint()) {
            view.addButton(getString(R.string.sumup_btn_print_receipt), v -> receiptPresenter.printReceipt(requireContext(), receiptUrls));
        }
        view.addButton(getString(R.string.sumup_btn_done), v -> requireActivity().finish());
        return view;
    }
}
