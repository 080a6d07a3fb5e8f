/*
 * Maps AppAuth AuthorizationException values to this module's LoginFlowError and TokenError types.
 * Each when compares its argument for equality against AppAuth's predefined error constants. Only
 * those exact errors get a specific result, and anything else, including null, falls through to
 * GenericError.
 */
package com.fenvevo.identity.auth.implementation.helper

import com.fenvevo.identity.auth.api.sso.model.response.error.LoginFlowError
import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError
import javax.inject.Inject
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationException.AuthorizationRequestErrors
import net.openid.appauth.AuthorizationException.GeneralErrors
import net.openid.appauth.AuthorizationException.TokenRequestErrors

class AuthErrorHelper @Inject constructor() {

    fun getLoginFlowErrorFromException(ex: AuthorizationException?): LoginFlowError {
        return when (ex) {
            GeneralErrors.NETWORK_ERROR -> LoginFlowError.NetworkError
            GeneralErrors.ID_TOKEN_VALIDATION_ERROR -> LoginFlowError.InvalidToken
            else -> LoginFlowError.GenericError
        }
    }

    /**
     * A Throwable that is not one of the listed constants, such as a plain IOException, maps to
     * GenericError.
     */
    fun getTokenErrorFromException(throwable: Throwable?): TokenError {
        return when (throwable) {
            GeneralErrors.NETWORK_ERROR -> TokenError.NetworkError
            // Client errors and invalid token requests both count as unrecoverable.
            AuthorizationRequestErrors.CLIENT_ERROR -> TokenError.UnrecoverableError
            TokenRequestErrors.INVALID_REQUEST -> TokenError.UnrecoverableError
            else -> TokenError.GenericError
        }
    }
}
