package com.fenvevo.merchant.reader.identitylib.network.rpcEvents;

import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonUtil;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;

import org.json.JSONObject;

/** Answer to the login: access_token, expires_in (seconds) and the merchant profile. */
public class rpcEventLogin extends rpcEvent {

    public rpcEventLogin(JSONObject response) {
        super(response);
    }

    public String getAccessToken() {
        return jsonUtil.getString(getResult(), "access_token");
    }

    public int getExpiresIn() {
        return jsonUtil.getInt(getResult(), "expires_in", 0);
    }

    public JSONObject getMerchantProfile() {
        return jsonUtil.getObject(getResult(), "merchant_profile");
    }
}
