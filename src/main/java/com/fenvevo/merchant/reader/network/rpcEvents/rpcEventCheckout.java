package com.fenvevo.merchant.reader.network.rpcEvents;

import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonUtil;

import org.json.JSONObject;

/** Answer to a checkout step: "screen" (the next screen) and, at the end, "transaction". */
public class rpcEventCheckout extends rpcEvent {

    public rpcEventCheckout(JSONObject response) {
        super(response);
    }

    public String getScreenJson() {
        JSONObject screen = jsonUtil.getObject(getResult(), "screen");
        return screen == null ? null : screen.toString();
    }

    public JSONObject getTransaction() {
        return jsonUtil.getObject(getResult(), "transaction");
    }
}
