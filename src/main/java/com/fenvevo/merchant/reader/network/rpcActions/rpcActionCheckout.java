package com.fenvevo.merchant.reader.network.rpcActions;

import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonUtil;
import com.fenvevo.merchant.reader.models.OrderModel;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEventCheckout;

import org.json.JSONObject;

/**
 * One step of a card payment on the "payment" back end. Every answer names the next screen;
 * the last one also carries the transaction.
 * <ul>
 * <li>checkout_init: the order (amount, tip, currency, title, ids)</li>
 * <li>checkout_process: the card the reader read</li>
 * <li>checkout_screen_response: the merchant's or cardholder's input on a screen</li>
 * <li>checkout_cancel: the payment is given up</li>
 * </ul>
 */
public class rpcActionCheckout extends rpcAction {
    public static final String INIT = "checkout_init";
    public static final String PROCESS = "checkout_process";
    public static final String SCREEN_RESPONSE = "checkout_screen_response";
    public static final String CANCEL = "checkout_cancel";

    private final String mMethod;
    private final String mBaseUrl;
    private final JSONObject mParams;

    public rpcActionCheckout(String method, String baseUrl, JSONObject params) {
        mMethod = method;
        mBaseUrl = baseUrl;
        mParams = params;
    }

    @Override
    public String getMethod() {
        return mMethod;
    }

    @Override
    public String getTargetApi() {
        return "payment";
    }

    @Override
    public String getBaseUrl() {
        return mBaseUrl;
    }

    @Override
    protected void addParams(JSONObject params) {
        OrderModel order = OrderModel.Instance();
        jsonUtil.setString(params, "client_transaction_id", order.getClientUniqueTransactionId());
        for (java.util.Iterator<String> keys = mParams.keys(); keys.hasNext(); ) {
            String key = keys.next();
            jsonUtil.setObject(params, key, mParams.opt(key));
        }
    }

    @Override
    public rpcEvent createEvent(JSONObject response) {
        return new rpcEventCheckout(response);
    }
}
