package com.fenvevo.merchant.reader.network.rpcActions;

import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonUtil;
import com.fenvevo.merchant.reader.network.rpcEventGetReaderConfigurationDetails;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;

import org.json.JSONObject;

/**
 * Changes merchant settings; the response is the updated reader configuration.
 */
public class rpcActionUpdateSettings extends rpcAction {
    private final JSONObject mFeatureSettings = new JSONObject();

    public static rpcActionUpdateSettings changeFeatureSetting(String feature, String value) {
        rpcActionUpdateSettings action = new rpcActionUpdateSettings();
        jsonUtil.setString(action.mFeatureSettings, feature, value);
        return action;
    }

    @Override
    public String getMethod() {
        return "update_user_settings";
    }

    @Override
    protected void addParams(JSONObject params) {
        jsonUtil.setObject(params, "feature_settings", mFeatureSettings);
    }

    @Override
    public rpcEvent createEvent(JSONObject response) {
        return new rpcEventGetReaderConfigurationDetails(response);
    }
}
