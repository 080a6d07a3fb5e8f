package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonUtil;
import com.fenvevo.merchant.reader.models.OrderModel;
import com.fenvevo.merchant.reader.network.rpcActions.rpcActionCheckout;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.serverdriven.model.Screen;
import com.fenvevo.merchant.reader.util.NetworkUtils;
import com.fenvevo.receipts.core.ReceiptsService;

import org.json.JSONObject;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Drives a server-driven payment: starts it with the order, answers the screens the back end
 * sends (CheckoutScreensReceivedEvent) and gives it up on cancel.
 */
@Singleton
public class CardReaderPaymentFlowController {
    private final rpcReaderManager mRpcReaderManager;
    private final NetworkUtils mNetworkUtils;
    private final EventBusWrapper mEventBusWrapper;

    @Inject
    public CardReaderPaymentFlowController(Provider<ReceiptsService> receiptsService, rpcReaderManager rpcReaderManager,
                                           NetworkUtils networkUtils, EventBusWrapper eventBusWrapper) {
        mRpcReaderManager = rpcReaderManager;
        mNetworkUtils = networkUtils;
        mEventBusWrapper = eventBusWrapper;
    }

    public void startPaymentFlow() {
        OrderModel order = OrderModel.Instance();
        JSONObject params = new JSONObject();
        jsonUtil.setString(params, "amount", order.getGrossAmount().toPlainString());
        jsonUtil.setString(params, "tip_amount", order.getTipAmount().toPlainString());
        jsonUtil.setString(params, "currency", order.getCurrency());
        jsonUtil.setString(params, "title", order.getTitle());
        jsonUtil.setString(params, "foreign_transaction_id", order.getForeignTransactionId());
        post(rpcActionCheckout.INIT, params);
    }

    /** The input given on screen (e.g. the chosen option) goes back to the back end. */
    public void respondToScreen(Screen screen, JSONObject values) {
        JSONObject params = new JSONObject();
        jsonUtil.setString(params, "screen_ref", screen.getRef());
        jsonUtil.setObject(params, "values", values);
        post(rpcActionCheckout.SCREEN_RESPONSE, params);
    }

    public void cancelPaymentFlow() {
        post(rpcActionCheckout.CANCEL, new JSONObject());
    }

    private void post(String method, JSONObject params) {
        PaymentController.post(mRpcReaderManager, mEventBusWrapper, new rpcActionCheckout(method, mNetworkUtils.getCheckoutUrl(), params));
    }
}
