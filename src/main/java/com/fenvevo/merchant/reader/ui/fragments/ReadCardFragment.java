package com.fenvevo.merchant.reader.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.di.dagger.ReaderComponent;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter;
import com.fenvevo.merchant.reader.serverdriven.CardReaderPaymentFlowState;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingPresenter;
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingData;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingResult;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep;
import com.fenvevo.merchant.reader.ui.views.ScreenView;
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase;
import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Inject;

/**
 * "Insert or tap card": the reader asks for the tip, then waits for the card; the presenter
 * sends the card on and the back end answers with the next screen.
 */
public class ReadCardFragment extends CardReaderPaymentFragment implements CardReaderPresenter.View {
    private static final String ARG_FLOW_STATE = "flow_state";
    private static final String CALLER = "checkout";
    private static final int REQUEST_READER_SETUP = 1007;

    @Inject
    public ImageLoader mImageLoader;
    @Inject
    public ReaderAffiliateHelper mReaderAffiliateHelper;
    @Inject
    public ReaderPreferencesManager mReaderPreferencesManager;
    @Inject
    public CardReaderHelper mCardReaderHelper;
    @Inject
    public GetCardReaderSetupActivityIntentUseCase mGetCardReaderSetupActivityIntentUseCase;
    @Inject
    public BtTroubleshootingPresenter mBtTroubleshootingPresenter;
    @Inject
    public PermissionUtils mPermissionUtils;
    @Inject
    public CardReaderPresenter mCardReaderPresenter;

    private ScreenView mView;
    private boolean mAttached;
    private boolean mAwaitingSetup;

    public static ReadCardFragment newInstance(CardReaderPaymentFlowState flowState) {
        ReadCardFragment fragment = new ReadCardFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FLOW_STATE, flowState);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectMembers(ReaderComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CardReaderPaymentFlowState flowState = (CardReaderPaymentFlowState) requireArguments().getSerializable(ARG_FLOW_STATE);
        mView = new ScreenView(requireContext()).setTitle(flowState.getOrderTotal());
        mView.addButton(getString(R.string.sumup_btn_cancel), v -> getPaymentActivity().cancelPayment());
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        attachReader();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_READER_SETUP && requestCode != ReaderTroubleshootingActivity.REQUEST_READER_TROUBLESHOOTING) {
            return;
        }
        mAwaitingSetup = false;
        if (requestCode == ReaderTroubleshootingActivity.REQUEST_READER_TROUBLESHOOTING && resultCode == Activity.RESULT_OK && data != null
                && data.getBooleanExtra(TroubleshootingResult.EXTRA_NEW_READER_SETUP_REQUIRED, false)) {
            mAwaitingSetup = true;
            startActivityForResult(mGetCardReaderSetupActivityIntentUseCase.invoke(requireContext(), CALLER, true), REQUEST_READER_SETUP);
        } else if (requestCode == REQUEST_READER_SETUP ? resultCode != Activity.RESULT_OK
                : resultCode != Activity.RESULT_OK || data == null || !data.getBooleanExtra(TroubleshootingResult.EXTRA_ATTEMPT_CONNECTION, false)) {
            getPaymentActivity().cancelPayment();
        } else {
            if (requestCode == REQUEST_READER_SETUP) {
                getPaymentActivity().onReaderSetUp();
            }
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                attachReader();
            }
        }
    }

    @Override
    public void onStop() {
        if (mAttached) {
            mCardReaderPresenter.detach();
            mAttached = false;
        }
        super.onStop();
    }

    /** Asks the reader for the card; with no reader set up yet, the checkout sets one up first. While the set-up or
     *  troubleshooting is open (mAwaitingSetup), the reader is not asked. */
    private void attachReader() {
        if (mAttached || mAwaitingSetup || requireActivity().isFinishing()) {
            return;
        }
        if (mReaderPreferencesManager.getSavedReaderType() == null) {
            mAwaitingSetup = true;
            startActivityForResult(mGetCardReaderSetupActivityIntentUseCase.invoke(requireContext(), CALLER, true), REQUEST_READER_SETUP);
            return;
        }
        mAttached = true;
        mCardReaderPresenter.attach(this);
    }

    @Override
    public void showStatus(int messageRes) {
        if (mView != null) {
            mView.setMessage(getString(messageRes));
        }
    }

    @Override
    public void onCardReadFailed() {
        if (isAdded()) {
            getPaymentActivity().showReaderLost();
        }
    }

    @Override
    public void showTroubleshooting(TroubleshootingStep step) {
        if (!isAdded()) {
            return;
        }
        mAwaitingSetup = true;   // the reader is asked again once troubleshooting ends with "Try again"
        TroubleshootedReader reader = new TroubleshootedReader(mReaderPreferencesManager.getSavedReaderType(),
                mReaderPreferencesManager.getSavedReaderSerialNumber());
        startActivityForResult(ReaderTroubleshootingActivity.getIntent(requireContext(),
                new TroubleshootingData(step, TroubleshootingCaller.CHECKOUT, reader)), ReaderTroubleshootingActivity.REQUEST_READER_TROUBLESHOOTING);
    }

    @Override
    public void onCardReadCancelled() {
        if (isAdded()) {
            getPaymentActivity().cancelPayment();
        }
    }
}
