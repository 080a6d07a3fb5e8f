/*
 * Satisfies IdentityObservabilityLogger with methods that ignore every argument, including errors
 * and throwables, so nothing is recorded.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.merchant.reader.identitylib.observability.IdentityObservabilityLogger

import javax.inject.Inject

class StubIdentityObservabilityLogger @Inject constructor() : IdentityObservabilityLogger {

    /**
     * Accepts all step details, but records nothing.
     */
    override fun logLoginMobileSteps(
        isAutoLogin: Boolean,
        step: String,
        country: String?,
        isSuccess: Boolean,
        isNewAuthLogin: Boolean,
        error: Throwable?
    ) {
    }

    override fun logLoginResult(isSuccessful: Boolean) {}
    override fun logAccessTokenCheck(isSuccessful: Boolean) {}
    override fun logFailedAuth(errorDomain: Throwable?) {}
    override fun logException(name: String, throwable: Throwable) {}

}
