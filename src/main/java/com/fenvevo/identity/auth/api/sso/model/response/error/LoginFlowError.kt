package com.fenvevo.identity.auth.api.sso.model.response.error

/**
 * Sealed class representing various login flow errors.
 *
 * This sealed class extends [AuthError] and includes specific error types
 * that can occur during the LoginFlow process. Each error type is represented
 * as a distinct object.
 *
 * @see AuthError for the base class.
 */
sealed class LoginFlowError : AuthError() {
    /**
     * Error indicating that location permission was denied.
     */
    object LocationPermissionDenied : LoginFlowError()

    /**
     * Error indicating a network error during the LoginFlow process.
     */
    object NetworkError : LoginFlowError()

    /**
     * Generic error for unspecified issues during the LoginFlow process.
     */
    object GenericError : LoginFlowError()

    /**
     * Error indicating an invalid token.
     */
    object InvalidToken : LoginFlowError()
}
