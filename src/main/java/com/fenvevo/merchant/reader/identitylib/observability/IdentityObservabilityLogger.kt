/*
 * Declares logging calls for login steps, auth failures, login results, exceptions and access
 * token checks, with error parameters defaulting to null.
 */
package com.fenvevo.merchant.reader.identitylib.observability

interface IdentityObservabilityLogger {
    fun logLoginMobileSteps(
        isAutoLogin: Boolean,
        step: String,
        country: String?,
        isSuccess: Boolean,
        isNewAuthLogin: Boolean,
        error: Throwable? = null,
    )

    fun logFailedAuth(errorDomain: Throwable? = null)

    fun logLoginResult(isSuccessful: Boolean)

    fun logException(name: String, throwable: Throwable)

    fun logAccessTokenCheck(isSuccessful: Boolean)
}
