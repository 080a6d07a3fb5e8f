/*
 * Closed set of authorization-request failures, each passing a fixed message to Exception; only
 * AuthRequestError varies, building its message from the wrapped LoginFlowError's toString().
 */
package com.fenvevo.identity.auth.api.sso.model.response.error

sealed class AuthRequestException(override val message: String) : Exception(message) {

    object CallerActivityIsNotInitialized :
        AuthRequestException("Initialize the caller activity to request authorization")

    object CallerActivityIsNotActive :
        AuthRequestException("Caller activity is not active")

    object AuthRequestActivityResultIsCancelled :
        AuthRequestException("Auth activity result is cancelled")

    object AuthRequestActivityResultDataIsNull :
        AuthRequestException("Auth activity result data is null")

    object FailedToGetMigrationHint :
        AuthRequestException("Failed to get migration hint")

    /**
     * As a data class, instances with equal loginFlowError compare equal, unlike the singleton
     * objects above.
     */
    data class AuthRequestError(val loginFlowError: LoginFlowError) :
        AuthRequestException("Auth error: $loginFlowError")
}
