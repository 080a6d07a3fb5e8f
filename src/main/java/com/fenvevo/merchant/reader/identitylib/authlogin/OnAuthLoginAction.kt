/*
 * Possible outcomes of an auth login flow: a success carrying a token, missing data, a request
 * error with its LoginFlowError, or cancellation.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin

import com.fenvevo.identity.auth.api.sso.model.response.error.LoginFlowError

sealed interface OnAuthLoginAction {
    data class Succeeded(val token: String) : OnAuthLoginAction
    object NullDataFailure : OnAuthLoginAction
    data class AuthRequestError(val loginFlowError: LoginFlowError) : OnAuthLoginAction
    object AuthCancelled : OnAuthLoginAction
}
