/*
 * Satisfies LoginFlowTracker with empty bodies, so login, signup, migration and presentation
 * events are accepted but not tracked. Unlike LoginTracerImpl, this class opens no spans, and
 * every method can be called in any order or repeatedly.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.merchant.reader.identitylib.observability.LoginFlowTracker

import javax.inject.Inject

class StubLoginFlowTracker @Inject constructor() : LoginFlowTracker {
    override fun appAuthLoginStarted() {}

    override fun appAuthLoginFinished(isError: Boolean) {}

    override fun logLoginClicked() {}

    override fun logCompleteProfilePresentation(isSignup: Boolean, isSSOEnabled: Boolean) {}

    override fun logSignUpProcess(action: String) {}

    override fun logRefactoredLogin(isSSOLoginActivity: Boolean) {}

    override fun autoLoginStarted() {}

    override fun logMigrationStarted() {}

    override fun logMigrationResult(isSucceeded: Boolean, failedStep: String?, errorReason: String?) {}

    override fun logMigrationPreAuthPagePresented() {}

    override fun logMigrationMainScreenPresented() {}

    /**
     * The flow result and its error are dropped without being recorded.
     */
    override fun logFlowResult(
        isSignup: Boolean,
        isSSOEnabled: Boolean,
        error: Throwable?,
        isAutoLogin: Boolean
    ) {
    }
    /**
     * The cancel error code and description are ignored.
     */
    override fun logSSOSignupFlowCancel(errorCode: Int, errorDescription: String?) {}

    override fun logButtonClicked(isSignup: Boolean, isSSOEnabled: Boolean) {}

    override fun logMainScreenPresentation(
        isSignup: Boolean,
        isSSOEnabled: Boolean,
        isAutoLogin: Boolean
    ) {}
    override fun logSSOLoginFlowCancel() {}

    override fun logPresentedFlow(isSignup: Boolean, isSSOEnabled: Boolean) {}

    override fun logStartedFlow(isSignup: Boolean, isSSOEnabled: Boolean) {}
}
