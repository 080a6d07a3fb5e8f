/*
 * Implements JsonRpcLogger with empty bodies, so every call is accepted and discarded without
 * logging, whatever its URL, status or response. It takes no dependencies and needs no order of
 * calls.
 */
package com.fenvevo.merchant.reader.monitoring.cube

import javax.inject.Inject
import org.json.JSONObject

class JsonRpcLoggerStub @Inject constructor() : JsonRpcLogger {

    override fun logCubeResult(
        apiUrl: String,
        httpResponseCode: Int?,
        jsonRequest: JSONObject,
        errorDomain: Class<out java.lang.Exception>?,
        errorReason: Int?
    ) {
    }

    override fun logCubeResultFromJsonResponse(
        apiUrl: String,
        httpResponseCode: Int?,
        jsonRequest: JSONObject,
        errorDomain: Class<out java.lang.Exception>?,
        jsonResponse: JSONObject?
    ) {
    }
}
