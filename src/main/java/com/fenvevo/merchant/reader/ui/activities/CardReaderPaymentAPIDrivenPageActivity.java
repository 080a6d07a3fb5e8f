package com.fenvevo.merchant.reader.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.common.ui.SumUpBaseActivity;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.TipOnCardReaderHelper;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.api.SumUpAPI;
import com.fenvevo.merchant.reader.api.SumUpPayment;
import com.fenvevo.merchant.reader.controllers.CardReaderPaymentFlowController;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.events.CheckoutScreensReceivedEvent;
import com.fenvevo.merchant.reader.events.ScreenErrorEvent;
import com.fenvevo.merchant.reader.helpers.TransactionStatusScreenMigrationHelper;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.OrderModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.serverdriven.CardReaderPaymentFlowState;
import com.fenvevo.merchant.reader.serverdriven.model.Screen;
import com.fenvevo.merchant.reader.ui.fragments.CardReaderPaymentFragmentFactory;
import com.fenvevo.txresult.api.TxResultApi;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import javax.inject.Inject;

/**
 * The checkout the host app starts with SumUpAPI.checkout: the back end leads through the
 * screens (read card, choices, signature) to the receipt or the failure screen. The activity ends
 * with the SDK's result extras.
 */
public class CardReaderPaymentAPIDrivenPageActivity extends SumUpBaseActivity {
    @Inject
    public CardReaderPaymentFlowController mCardReaderPaymentFlowController;
    @Inject
    public LocationManager mLocationManager;
    @Inject
    public AffiliateModel mAffiliateModel;
    @Inject
    public ReaderAffiliateHelper mReaderAffiliateHelper;
    @Inject
    public IdentityModel mIdentityModel;
    @Inject
    public ReaderObservabilityAdapterApi mObservabilityAdapter;
    @Inject
    public PermissionUtils mPermissionUtils;
    @Inject
    public rpcReaderManager mRpcReaderManager;
    @Inject
    public TipOnCardReaderHelper mTipOnCardReaderHelper;
    @Inject
    public EventBusWrapper mEventBusWrapper;
    @Inject
    public TransactionStatusScreenMigrationHelper mTransactionStatusScreenMigrationHelper;
    @Inject
    public TxResultApi mTxResultApi;

    private CardReaderPaymentFlowState mFlowState;
    private boolean mFinished;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sumup_fragment_container);
        SumUpPayment payment = (SumUpPayment) getIntent().getSerializableExtra(SumUpAPI.EXTRA_PAYMENT);
        if (payment == null || payment.getTotal() == null || payment.getTotal().signum() <= 0 || payment.getCurrency() == null) {
            mReaderAffiliateHelper.finishWithResult(this, SumUpAPI.Response.ResultCode.ERROR_INVALID_PARAM, getString(R.string.sumup_error_invalid_amount));
            return;
        }
        OrderModel order = OrderModel.Instance();
        order.newOrder(payment.getTotal(), payment.getCurrency(), payment.getTitle(), payment.getForeignTransactionId());
        if (payment.getTip() != null) {
            order.setTipAmount(payment.getTip());
            mTipOnCardReaderHelper.setShowTipOnDevice(false);
        } else {
            mTipOnCardReaderHelper.setShowTipOnDevice(mTipOnCardReaderHelper.isTipOnDeviceAvailable());
        }
        mFlowState = new CardReaderPaymentFlowState(order);
        mTxResultApi.registerEventCallback(this, event -> finish());
        mEventBusWrapper.register(this);
        mCardReaderPaymentFlowController.startPaymentFlow();
    }

    @Override
    protected void onDestroy() {
        if (mEventBusWrapper.isRegistered(this)) {
            mEventBusWrapper.unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckoutScreensReceived(CheckoutScreensReceivedEvent event) {
        if (mFinished) {
            return;   // e.g. the back end's answer to the cancel after the reader was lost
        }
        Screen screen = Screen.fromJson(event.getResult());
        mFlowState.setCurrentScreen(screen);
        if (screen.getType() == Screen.Type.RECEIPT) {
            setPaymentResult(SumUpAPI.Response.ResultCode.SUCCESSFUL, getString(R.string.sumup_transaction_successful));
        } else if (screen.getType() == Screen.Type.TX_FAILED) {
            String message = screen.getSuppInfo("message", String.class);
            setPaymentResult(SumUpAPI.Response.ResultCode.ERROR_TRANSACTION_FAILED,
                    message != null ? message : getString(R.string.sumup_transaction_failed));
        }
        Fragment fragment = CardReaderPaymentFragmentFactory.createScreenFragment(screen, mFlowState, mObservabilityAdapter,
                mTransactionStatusScreenMigrationHelper);
        if (fragment != null) {
            showFragment(fragment, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenError(ScreenErrorEvent event) {
        if (mFinished) {
            return;
        }
        setPaymentResult(SumUpAPI.Response.ResultCode.ERROR_NO_CONNECTIVITY, getString(R.string.sumup_error_io));
        showFragment(mTransactionStatusScreenMigrationHelper.createTransactionFailedScreenForConnectionLost(), false);
    }

    /** The reader stopped answering: the payment ends as failed and the back end is told. */
    public void showReaderLost() {
        if (mFinished) {
            return;
        }
        mCardReaderPaymentFlowController.cancelPaymentFlow();
        setPaymentResult(SumUpAPI.Response.ResultCode.ERROR_READER_NOT_READY, getString(R.string.sumup_card_reader_error_dialog_header));
        showFragment(mTransactionStatusScreenMigrationHelper.createTransactionFailedScreenForConnectionLost(), false);
    }

    /** A reader was set up for this checkout: with no tip given, the cardholder may give one on it as at any checkout. */
    public void onReaderSetUp() {
        if (OrderModel.Instance().getTipAmount().signum() == 0) {
            mTipOnCardReaderHelper.setShowTipOnDevice(mTipOnCardReaderHelper.isTipOnDeviceAvailable());
        }
    }

    /** Input given on the current screen (e.g. the chosen option) goes to the back end. */
    public void respondToCurrentScreen(JSONObject values) {
        mCardReaderPaymentFlowController.respondToScreen(mFlowState.getCurrentScreen(), values);
    }

    public void cancelPayment() {
        if (!mFinished) {
            mCardReaderPaymentFlowController.cancelPaymentFlow();
            setPaymentResult(SumUpAPI.Response.ResultCode.ERROR_TRANSACTION_FAILED, getString(R.string.sumup_transaction_cancelled));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        cancelPayment();
    }

    private void setPaymentResult(int resultCode, String message) {
        mFinished = true;
        OrderModel order = OrderModel.Instance();
        Intent data = new Intent()
                .putExtra(SumUpAPI.Response.RESULT_CODE, resultCode)
                .putExtra(SumUpAPI.Response.MESSAGE, message)
                .putExtra(SumUpAPI.Response.TX_CODE, order.getTransaction().getTxCode())
                .putExtra(SumUpAPI.Response.TX_ID, order.getTransactionId())
                .putExtra(SumUpAPI.Response.CARD_TYPE, order.getTransaction().getCardType())
                .putExtra(SumUpAPI.Response.CARD_LAST_4_DIGITS, order.getTransaction().getLastFourDigits())
                .putExtra(SumUpAPI.Response.TIP_AMOUNT, order.getTipAmount())
                .putExtra(SumUpAPI.Response.TOTAL_AMOUNT, order.getTotals().totalAmount())
                .putExtra(SumUpAPI.Response.FOREIGN_TRANSACTION_ID, order.getForeignTransactionId());
        setResult(resultCode == SumUpAPI.Response.ResultCode.SUCCESSFUL ? RESULT_OK : RESULT_CANCELED, data);
    }
}
