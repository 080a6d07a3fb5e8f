package com.fenvevo.merchant.reader.identitylib.network.rpcActions;

import com.fenvevo.merchant.reader.identitylib.network.rpcEvents.rpcEventLogin;
import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonUtil;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;

import org.json.JSONObject;

/** The old login: email and password for a session token and the merchant profile. */
public class rpcActionLogin extends rpcAction {
    private final String mUsername;
    private final String mPassword;

    public rpcActionLogin(String username, String password) {
        mUsername = username;
        mPassword = password;
    }

    @Override
    public String getMethod() {
        return "login";
    }

    @Override
    public String getTargetApi() {
        return "auth";
    }

    @Override
    public boolean requiresAuthentication() {
        return false;
    }

    @Override
    protected void addParams(JSONObject params) {
        jsonUtil.setString(params, "username", mUsername);
        jsonUtil.setString(params, "password", mPassword);
        jsonUtil.setString(params, "device_uuid", mIdentityModel.getDeviceUuid());
    }

    @Override
    public rpcEvent createEvent(JSONObject response) {
        return new rpcEventLogin(response);
    }
}
