/*
 * Holds an API error payload; code is required, while message and details may be null.
 */
package com.fenvevo.base.common.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiError(
    @Json(name = "code") val code: String,
    @Json(name = "message") val message: String?,
    @Json(name = "details") val details: String?,
)
