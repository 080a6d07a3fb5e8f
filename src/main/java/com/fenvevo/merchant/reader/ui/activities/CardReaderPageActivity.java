package com.fenvevo.merchant.reader.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.common.ui.SumUpBaseActivity;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.cardreader.events.CardReaderErrorEvent;
import com.fenvevo.merchant.reader.cardreader.events.CardReaderReadyEvent;
import com.fenvevo.merchant.reader.cardreader.events.ReaderAlreadyConnectedEvent;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.network.rpcEventGetReaderConfigurationDetails;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingData;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingResult;
import com.fenvevo.merchant.reader.ui.FeatureSettingsUpdateHandler;
import com.fenvevo.merchant.reader.ui.views.ScreenView;
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase;
import com.fenvevo.merchant.reader.viewmodels.CardReaderPageViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

/** The merchant's card reader: set it up, forget it, troubleshoot it, switch card payments. */
public class CardReaderPageActivity extends SumUpBaseActivity {
    private static final String CALLER = "card_reader_page";

    @Inject
    public ReaderConfigurationModel readerConfigurationModel;
    @Inject
    public CardReaderPageViewModel.CardReaderPageViewModelFactory viewModelFactory;
    @Inject
    public FeatureSettingsUpdateHandler featureSettingsHandler;
    @Inject
    public GetCardReaderSetupActivityIntentUseCase getCardReaderSetupActivityIntentUseCase;
    @Inject
    public PermissionUtils permissionUtils;
    @Inject
    public EventBusWrapper eventBusWrapper;

    private CardReaderPageViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        ScreenView view = new ScreenView(this).setTitle(getString(R.string.sumup_card_reader));
        setContentView(view);
        mViewModel = new ViewModelProvider(this, viewModelFactory).get(CardReaderPageViewModel.class);
        mViewModel.getReaderTile().observe(this, view::setMessage);
        view.addButton(getString(R.string.sumup_btn_set_up_reader),
                v -> startActivity(getCardReaderSetupActivityIntentUseCase.invoke(this, CALLER, false)));
        view.addButton(getString(R.string.sumup_btn_forget_reader), v -> mViewModel.forgetReader());
        view.addButton(getString(R.string.sumup_troubleshooting), v -> openTroubleshooting());
        Button toggle = view.addButton("", v -> toggleCardPayments());
        mViewModel.getToggleHeader().observe(this, toggle::setText);
    }

    @Override
    protected void onStart() {
        super.onStart();
        eventBusWrapper.register(this);
        mViewModel.refresh();
    }

    @Override
    protected void onStop() {
        eventBusWrapper.unregister(this);
        super.onStop();
    }

    private void openTroubleshooting() {
        startActivityForResult(ReaderTroubleshootingActivity.getIntent(this, new TroubleshootingData(mViewModel.getTroubleshootingStep(),
                TroubleshootingCaller.CARD_READER_PAGE, mViewModel.getTroubleshootedReader())), ReaderTroubleshootingActivity.REQUEST_READER_TROUBLESHOOTING);
    }

    /** Troubleshooting ended: try the reader again ("Try again"), or set up a new one; a completed flow starts over next time. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != ReaderTroubleshootingActivity.REQUEST_READER_TROUBLESHOOTING || resultCode != RESULT_OK || data == null) {
            return;
        }
        if (data.getBooleanExtra(TroubleshootingResult.EXTRA_TROUBLESHOOTING_FLOW_COMPLETED, false)) {
            mViewModel.onTroubleshootingCompleted();
        }
        boolean newSetup = data.getBooleanExtra(TroubleshootingResult.EXTRA_NEW_READER_SETUP_REQUIRED, false);
        if (data.getBooleanExtra(TroubleshootingResult.EXTRA_ATTEMPT_CONNECTION, false) && !mViewModel.reconnect()) {
            newSetup = true;
        }
        if (newSetup) {
            startActivity(getCardReaderSetupActivityIntentUseCase.invoke(this, CALLER, false));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardReaderReady(CardReaderReadyEvent event) {
        mViewModel.onReaderConnected();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReaderAlreadyConnected(ReaderAlreadyConnectedEvent event) {
        mViewModel.onReaderConnected();
    }

    /** A reader error; after a failed "Try again" troubleshooting goes on with its next step. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardReaderError(CardReaderErrorEvent event) {
        if (mViewModel.onReaderError()) {
            openTroubleshooting();
        }
    }

    private void toggleCardPayments() {
        featureSettingsHandler.setFeature(ReaderConfigurationModel.FEATURE_READER_PAYMENT, !mViewModel.isCardPaymentOn(),
                new RpcEventProgressHelper.ResponseProgressHandler<rpcEventGetReaderConfigurationDetails>() {
                    @Override
                    public void onSuccess(rpcEventGetReaderConfigurationDetails pMsg) {
                        mViewModel.refresh();
                    }

                    @Override
                    public void onError(rpcEvent pMsg) {
                        Toast.makeText(CardReaderPageActivity.this, pMsg.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
