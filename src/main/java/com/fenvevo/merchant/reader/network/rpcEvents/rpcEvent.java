package com.fenvevo.merchant.reader.network.rpcEvents;

import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonUtil;

import org.json.JSONObject;

/**
 * A JSON-RPC response: either "result" or "error" (code, message, and whether the network failed).
 */
public class rpcEvent {
    public static final int ERROR_CODE_INVALID_TOKEN = 401;

    private final JSONObject mResponse;

    public rpcEvent(JSONObject response) {
        mResponse = response == null ? new JSONObject() : response;
    }

    public String getRpcId() {
        return jsonUtil.getString(mResponse, "id");
    }

    public boolean isError() {
        return mResponse.has("error") || !mResponse.has("result");
    }

    public JSONObject getResult() {
        return jsonUtil.getObject(mResponse, "result");
    }

    public String getResultString() {
        return jsonUtil.getString(mResponse, "result");
    }

    public Integer getErrorCode() {
        return jsonUtil.getInt(jsonUtil.getObject(mResponse, "error"), "code", null);
    }

    public String getErrorMessage() {
        return jsonUtil.getString(jsonUtil.getObject(mResponse, "error"), "message");
    }

    public boolean isIOException() {
        return Boolean.TRUE.equals(jsonUtil.getBool(jsonUtil.getObject(mResponse, "error"), "isIOException", false));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + mResponse;
    }
}
