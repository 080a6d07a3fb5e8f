/*
 * Models an auth request as pending, succeeded with a token, or failed with an exception.
 */
package com.fenvevo.identity.auth.api.sso.model.response

import com.fenvevo.identity.auth.api.sso.model.response.error.AuthRequestException

sealed interface AuthRequestState {
    data class Succeeded(val token: String) : AuthRequestState
    data class Failed(val exception: AuthRequestException) : AuthRequestState
    /**
     * One shared instance, because this state carries no data.
     */
    object InProgress : AuthRequestState
}
