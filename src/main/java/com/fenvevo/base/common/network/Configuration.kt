/*
 * Immutable value holding an access token, an environment URL and an optional merchant code.
 */
package com.fenvevo.base.common.network

data class Configuration(
    @Deprecated(
        "Use token from new auth login instead",
        replaceWith = ReplaceWith("tokenProvider.getToken()"),
    )
    val accessToken: String,
    val environmentUrl: String,
    val merchantCode: String?,
)
