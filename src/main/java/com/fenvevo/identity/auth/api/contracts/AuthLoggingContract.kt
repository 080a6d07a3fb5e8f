package com.fenvevo.identity.auth.api.contracts

import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError

/**
 * AuthLoggingContract defines logging-related methods in Auth domain
 */
public interface AuthLoggingContract {

    /**
     * Logs the result of a token refresh, with the parsed token error if any
     */
    public fun logTokenRefreshResult(isSuccess: Boolean, tokenError: TokenError? = null)

    /**
     * Logs the result of a token refresh, with the underlying error if any
     */
    public fun logTokenRefreshResult(isSuccess: Boolean, errorDomain: Throwable? = null)

    /**
     * Logs an unexpected error.
     *
     * @param name a name describing the context of the error.
     * @param throwable Throwable instance linked to the error.
     */
    public fun logUnexpectedError(name: String, throwable: Throwable)
}
