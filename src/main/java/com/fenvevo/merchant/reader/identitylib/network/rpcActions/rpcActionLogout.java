package com.fenvevo.merchant.reader.identitylib.network.rpcActions;

import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;

import org.json.JSONObject;

/** Ends the old login's session on the back end. */
public class rpcActionLogout extends rpcAction {

    @Override
    public String getMethod() {
        return "logout";
    }

    @Override
    public String getTargetApi() {
        return "auth";
    }

    @Override
    protected void addParams(JSONObject params) {
    }
}
