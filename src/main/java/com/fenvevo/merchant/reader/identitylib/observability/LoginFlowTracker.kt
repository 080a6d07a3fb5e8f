/*
 * Declares the login and signup tracking calls that LoginFlowObservabilityTracker implements.
 * These cover flow start, clicks, screen presentation, results and cancels, plus the auth-step,
 * auto-login and migration calls.
 */
package com.fenvevo.merchant.reader.identitylib.observability

interface LoginFlowTracker {
    fun logStartedFlow(
        isSignup: Boolean,
        isSSOEnabled: Boolean // sso enabled or disabled
    )

    fun logButtonClicked(isSignup: Boolean, isSSOEnabled: Boolean)

    /**
     * Main Screen Presentation
     */
    fun logMainScreenPresentation(isSignup: Boolean, isSSOEnabled: Boolean, isAutoLogin: Boolean)

    /**
     * Complete Profile Presentation
     */
    fun logCompleteProfilePresentation(isSignup: Boolean, isSSOEnabled: Boolean)

    /**
     * Leaving error at its null default makes LoginFlowObservabilityTracker write the result
     * record without an error key.
     */
    fun logFlowResult(
        isSignup: Boolean,
        isSSOEnabled: Boolean,
        error: Throwable? = null,
        isAutoLogin: Boolean
    )

    fun logSSOLoginFlowCancel()

    /**
     * errorCode is required while errorDescription may be null. The implementation records null as
     * an empty string.
     */
    fun logSSOSignupFlowCancel(errorCode: Int, errorDescription: String?)

    fun logPresentedFlow(
        isSignup: Boolean,
        isSSOEnabled: Boolean
    )

    /**
     * auth-cube
     */
    fun appAuthLoginStarted()

    /**
     * Closes the step opened by appAuthLoginStarted; isError selects the reported result.
     */
    fun appAuthLoginFinished(isError: Boolean)

    /**
     * auto-login
     */
    fun autoLoginStarted()

    /**
     * Takes no flags; the implementation treats it as an in-app login click.
     */
    fun logLoginClicked()

    /**
     * login-refactor
     */
    fun logRefactoredLogin(isSSOLoginActivity: Boolean)

    /**
     * signup-flow
     */
    fun logSignUpProcess(action: String)

    // region Migration

    fun logMigrationStarted()

    /**
     * pre-auth-page
     */
    fun logMigrationPreAuthPagePresented()

    fun logMigrationMainScreenPresented()

    /**
     * pre-auth-page
     */
    fun logMigrationResult(
        isSucceeded: Boolean,
        failedStep: String? = null,
        errorReason: String? = null,
    )

    // endregion
}
