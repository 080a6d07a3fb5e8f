package com.fenvevo.merchant.reader.network.rpcActions;

import com.fenvevo.merchant.reader.network.rpcEventGetReaderConfigurationDetails;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;

import org.json.JSONObject;

public class rpcActionGetReaderConfiguration extends rpcAction {

    @Override
    public String getMethod() {
        return "get_reader_configuration";
    }

    @Override
    protected void addParams(JSONObject params) {
    }

    @Override
    public rpcEvent createEvent(JSONObject response) {
        return new rpcEventGetReaderConfigurationDetails(response);
    }
}
