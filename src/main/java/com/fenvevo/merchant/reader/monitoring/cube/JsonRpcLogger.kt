package com.fenvevo.merchant.reader.monitoring.cube

import org.json.JSONObject

/** Records the outcome of each JSON-RPC call. */
interface JsonRpcLogger {
    fun logCubeResult(
        apiUrl: String,
        httpResponseCode: Int?,
        jsonRequest: JSONObject,
        errorDomain: Class<out Exception>?,
        errorReason: Int?,
    )

    fun logCubeResultFromJsonResponse(
        apiUrl: String,
        httpResponseCode: Int?,
        jsonRequest: JSONObject,
        errorDomain: Class<out Exception>?,
        jsonResponse: JSONObject?,
    )
}
