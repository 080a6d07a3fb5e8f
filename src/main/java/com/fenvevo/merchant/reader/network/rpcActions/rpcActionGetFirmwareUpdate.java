package com.fenvevo.merchant.reader.network.rpcActions;

import org.json.JSONObject;

/** Asks whether newer firmware exists for the connected reader (sent in the envelope). */
public class rpcActionGetFirmwareUpdate extends rpcAction {

    @Override
    public String getMethod() {
        return "get_firmware_update";
    }

    @Override
    public String getBaseUrl() {
        return mEnvironmentHandler.getHardwareUrl();
    }

    @Override
    protected void addParams(JSONObject params) {
    }
}
