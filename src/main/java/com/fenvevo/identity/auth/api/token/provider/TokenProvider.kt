package com.fenvevo.identity.auth.api.token.provider

import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError

/** Hands out a fresh access token through a callback. */
interface TokenProvider {
    fun getToken(callback: TokenCallback)

    interface TokenCallback {
        fun onSuccess(accessToken: String?)

        fun onError(tokenError: TokenError?)
    }
}
