/*
 * Closed set of three singleton token failures, each an AuthError.
 */
package com.fenvevo.identity.auth.api.sso.model.response.error

sealed class TokenError : AuthError() {

    object NetworkError : TokenError()

    object UnrecoverableError : TokenError()

    object GenericError : TokenError()
}
