package com.fenvevo.identity.auth.implementation.sso.data.migration

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/** JSON of the pre-auth hint exchange, as Moshi does not read Kotlin classes by reflection. */
internal object PreAuthJsonAdapter {
    @ToJson
    fun requestToJson(request: PreAuthRequest): Map<String, String> = mapOf("username" to request.username, "password" to request.password)

    @FromJson
    fun requestFromJson(json: Map<String, String>): PreAuthRequest = PreAuthRequest(json.getValue("username"), json.getValue("password"))

    @ToJson
    fun responseToJson(response: PreAuthResponse): Map<String, String> = mapOf("hint" to response.hint)

    @FromJson
    fun responseFromJson(json: Map<String, String>): PreAuthResponse = PreAuthResponse(json.getValue("hint"))
}
