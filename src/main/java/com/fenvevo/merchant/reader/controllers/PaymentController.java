package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.android.logging.Log;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.events.CheckoutScreensReceivedEvent;
import com.fenvevo.merchant.reader.events.ScreenErrorEvent;
import com.fenvevo.merchant.reader.helpers.MergedCheckoutFeatureFlag;
import com.fenvevo.merchant.reader.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonUtil;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.OrderModel;
import com.fenvevo.merchant.reader.models.TransactionStatus;
import com.fenvevo.merchant.reader.network.rpcActions.rpcActionCheckout;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEventCheckout;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.util.NetworkUtils;

import org.json.JSONObject;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Sends the checkout steps and turns each answer into the next screen
 * (CheckoutScreensReceivedEvent) or a ScreenErrorEvent. The transaction of the last answer is
 * kept in the OrderModel.
 */
@Singleton
public class PaymentController {
    private static final String TAG = "PaymentController";

    private final rpcReaderManager mRpcReaderManager;
    private final NetworkUtils mNetworkUtils;
    private final ReaderPreferencesManager mReaderPreferencesManager;
    private final MergedCheckoutFeatureFlag mMergedCheckoutFeatureFlag;
    private final EventBusWrapper mEventBusWrapper;

    @Inject
    public PaymentController(rpcReaderManager rpcReaderManager, NetworkUtils networkUtils, ReaderPreferencesManager readerPreferencesManager,
                             MergedCheckoutFeatureFlag mergedCheckoutFeatureFlag, EventBusWrapper eventBusWrapper) {
        mRpcReaderManager = rpcReaderManager;
        mNetworkUtils = networkUtils;
        mReaderPreferencesManager = readerPreferencesManager;
        mMergedCheckoutFeatureFlag = mergedCheckoutFeatureFlag;
        mEventBusWrapper = eventBusWrapper;
    }

    public void send(String method, JSONObject params) {
        if (mReaderPreferencesManager.getSavedReaderType() != null) {
            jsonUtil.setString(params, "reader_type", mReaderPreferencesManager.getSavedReaderType().name());
        }
        jsonUtil.setBool(params, "merged_checkout", mMergedCheckoutFeatureFlag.isEnabled());
        post(mRpcReaderManager, mEventBusWrapper, new rpcActionCheckout(method, mNetworkUtils.getCheckoutUrl(), params));
    }

    /** Posts one checkout step; its answer becomes the next screen or a ScreenErrorEvent. */
    static void post(rpcReaderManager manager, EventBusWrapper eventBusWrapper, rpcActionCheckout action) {
        manager.postAction(action,
                new RpcEventProgressHelper.ResponseProgressHandler<rpcEventCheckout>() {
                    @Override
                    public void onSuccess(rpcEventCheckout pMsg) {
                        takeTransaction(pMsg.getTransaction());
                        String screen = pMsg.getScreenJson();
                        eventBusWrapper.postEvent(screen == null ? new ScreenErrorEvent() : new CheckoutScreensReceivedEvent(screen));
                    }

                    @Override
                    public void onError(rpcEvent pMsg) {
                        Log.e(TAG, action.getMethod() + " failed: " + pMsg.getErrorMessage());
                        eventBusWrapper.postEvent(new ScreenErrorEvent());
                    }
                });
    }

    private static void takeTransaction(JSONObject transaction) {
        if (transaction == null) {
            return;
        }
        OrderModel.Transaction tx = OrderModel.Instance().getTransaction();
        tx.setTxCode(jsonUtil.getString(transaction, "transaction_code"));
        tx.setTransactionId(jsonUtil.getString(transaction, "transaction_id"));
        tx.setStatus(TransactionStatus.fromString(jsonUtil.getString(transaction, "status")));
        tx.setCardType(jsonUtil.getString(transaction, "card_type"));
        tx.setLastFourDigits(jsonUtil.getString(transaction, "last_4_digits"));
    }
}
