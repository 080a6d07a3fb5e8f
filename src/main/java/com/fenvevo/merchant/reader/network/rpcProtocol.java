package com.fenvevo.merchant.reader.network;

import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;

import org.json.JSONObject;

/** Sends one action and returns the JSON-RPC response, or an error response built locally. */
public interface rpcProtocol {
    JSONObject callObject(rpcAction action);
}
