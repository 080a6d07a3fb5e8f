/*
 * Turns login, signup and migration lifecycle calls into observability records. Most methods build
 * an attribute map (keys such as "action", "view" and "auth_type") and send both an INFO-level
 * LogEvent and a LogMetric, with the same name and the same map, through the provider's event and
 * metric loggers. The record name comes from the flags: "signup_flow" when isSignup is true,
 * otherwise "login_flow"; the migration methods use "preauth_flow". Flow start, finish and cancel
 * calls are also forwarded to LoginTracer, and the auth-step and auto-login methods reach only the
 * tracer. The class keeps no mutable state, so each call stands alone and nothing here enforces an
 * order of calls.
 */
package com.fenvevo.merchant.reader.identitylib.observability

import com.fenvevo.identity.auth.implementation.di.IdentityObservability
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.event.LogLevel
import com.fenvevo.observabilitylib.tracking.metric.LogMetric

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoginFlowObservabilityTracker @Inject constructor(
    @IdentityObservability private val observabilityProvider: ObservabilityProvider,
    private val loginTracer: LoginTracer,
) : LoginFlowTracker {

    /**
     * Tracer first, then an optional click record, then the presented record. For example,
     * isSignup=true and isSSOEnabled=false gives a "signup_flow" record with action
     * "signup_clicked", then a "signup_flow" record with action "present", view "signup" and
     * auth_type "in_app".
     */
    override fun logStartedFlow(isSignup: Boolean, isSSOEnabled: Boolean) {
        loginTracer.authenticationFlowStarted(isSignup = isSignup, isSSOEnabled = isSSOEnabled)
        // When both flags are false (in-app login), this method writes no click record, only the
        // presented one.
        if (isSignup || isSSOEnabled) {
            logButtonClicked(
                isSignup = isSignup,
                isSSOEnabled = isSSOEnabled
            )
        }
        logPresentedFlow(isSignup, isSSOEnabled)
    }

    /**
     * The flags pick the name, action and auth type independently. For example, isSignup=false and
     * isSSOEnabled=true gives name "login_flow", action "login_clicked" and auth_type "sso".
     */
    override fun logButtonClicked(isSignup: Boolean, isSSOEnabled: Boolean) {
        val eventName = if (isSignup) "signup_flow" else "login_flow"
        val action = if (isSignup) "signup_clicked" else "login_clicked"
        val authType = if (isSSOEnabled) "sso" else "in_app"

        val attributes = mapOf(
            "action" to LogParameterValue.StringLiteral(action),
            "auth_type" to LogParameterValue.StringLiteral(authType)
        )

        val event = LogEvent(
            name = eventName,
            attributes = attributes,
            level = LogLevel.INFO
        )

        val metric = LogMetric(
            name = eventName,
            attributes = attributes
        )

        // The event is sent before the metric, so if the event logger throws, the metric is never
        // sent.
        observabilityProvider.eventLogger.logEventSupport(event)
        observabilityProvider.metricLogger.logMetricSupport(metric)
    }

    /**
     * view matches the flow ("signup" or "login") and action is fixed to "present", so this record
     * differs from a click record by its action value and its extra view key.
     */
    override fun logPresentedFlow(isSignup: Boolean, isSSOEnabled: Boolean) {
        val eventName = if (isSignup) "signup_flow" else "login_flow"
        val view = if (isSignup) "signup" else "login"
        val authType = if (isSSOEnabled) "sso" else "in_app"

        val attributes = mapOf(
            "action" to LogParameterValue.StringLiteral("present"),
            "view" to LogParameterValue.StringLiteral(view),
            "auth_type" to LogParameterValue.StringLiteral(authType)
        )

        val event = LogEvent(
            name = eventName,
            attributes = attributes,
            level = LogLevel.INFO
        )

        val metric = LogMetric(
            name = eventName,
            attributes = attributes
        )

        observabilityProvider.eventLogger.logEventSupport(event)
        observabilityProvider.metricLogger.logMetricSupport(metric)
    }

    /**
     * The tracer receives all four arguments, but isAutoLogin is not written to the provider
     * records. Those records carry only the action, the auth type and, when error is non-null, an
     * error message.
     */
    override fun logFlowResult(
        isSignup: Boolean,
        isSSOEnabled: Boolean,
        error: Throwable?,
        isAutoLogin: Boolean
    ) {
        loginTracer.authenticationFlowFinished(
            isSignup = isSignup,
            isSSOEnabled = isSSOEnabled,
            error = error,
            isAutoLogin = isAutoLogin,
        )
        val eventName = if (isSignup) "signup_flow" else "login_flow"
        val authType = if (isSSOEnabled) "sso" else "in_app"

        // The map is mutable so that the error key can be added. The same map instance is then
        // passed to both the event and the metric, so it must be complete before they are built.
        val attributes = mutableMapOf<String, LogParameterValue>(
            "action" to LogParameterValue.StringLiteral("auth_finished"),
            "auth_type" to LogParameterValue.StringLiteral(authType)
        )

        error?.let {
            // Kotlin's nullable toString turns a throwable with a null message into the text
            // "null", not an empty string.
            attributes["error"] = LogParameterValue.StringLiteral(it.message.toString())
        }

        val event = LogEvent(
            name = eventName,
            attributes = attributes,
            level = LogLevel.INFO
        )

        val metric = LogMetric(
            name = eventName,
            attributes = attributes
        )

        observabilityProvider.eventLogger.logEventSupport(event)
        observabilityProvider.metricLogger.logMetricSupport(metric)
    }

    /**
     * The name is always "login_flow" and there is no auth_type key. The tracer records the result
     * as CANCELLED rather than as a finished flow.
     */
    override fun logSSOLoginFlowCancel() {
        loginTracer.authenticationFinished(result = AuthResult.CANCELLED)

        val attributes = mapOf(
            "action" to LogParameterValue.StringLiteral("auth_canceled")
        )

        val event = LogEvent(
            name = "login_flow",
            attributes = attributes,
            level = LogLevel.INFO
        )

        val metric = LogMetric(
            name = "login_flow",
            attributes = attributes
        )

        observabilityProvider.eventLogger.logEventSupport(event)
        observabilityProvider.metricLogger.logMetricSupport(metric)
    }

    /**
     * The error code is written as decimal text, for example -1 becomes "-1", and a null
     * description becomes an empty string, so both keys are always present.
     */
    override fun logSSOSignupFlowCancel(errorCode: Int, errorDescription: String?) {
        loginTracer.authenticationFinished(result = AuthResult.CANCELLED)

        val attributes = mapOf(
            "action" to LogParameterValue.StringLiteral("auth_canceled"),
            "error_code" to LogParameterValue.StringLiteral(errorCode.toString()),
            "error_description" to LogParameterValue.StringLiteral(errorDescription ?: "")
        )

        val event = LogEvent(
            name = "signup_flow",
            attributes = attributes,
            level = LogLevel.INFO
        )

        val metric = LogMetric(
            name = "signup_flow",
            attributes = attributes
        )

        observabilityProvider.eventLogger.logEventSupport(event)
        observabilityProvider.metricLogger.logMetricSupport(metric)
    }

    override fun logMainScreenPresentation(
        isSignup: Boolean,
        isSSOEnabled: Boolean,
        isAutoLogin: Boolean
    ) {
        // For example, isSignup=false, isSSOEnabled=false and isAutoLogin=true gives "login_flow"
        // with action "present", view "main", auth_type "in_app" and auto_login=true. With
        // isSignup=true, the same call has no auto_login key.
        val eventName = if (isSignup) "signup_flow" else "login_flow"
        val authType = if (isSSOEnabled) "sso" else "in_app"

        val attributes = mutableMapOf<String, LogParameterValue>(
            "action" to LogParameterValue.StringLiteral("present"),
            "view" to LogParameterValue.StringLiteral("main"),
            "auth_type" to LogParameterValue.StringLiteral(authType)
        )

        // Add auto_login attribute only for login flows
        if (!isSignup) {
            // Stored as a boolean literal, unlike the string values used for the other keys.
            attributes["auto_login"] = LogParameterValue.BooleanLiteral(isAutoLogin)
        }

        val event = LogEvent(
            name = eventName,
            attributes = attributes,
            level = LogLevel.INFO
        )

        val metric = LogMetric(
            name = eventName,
            attributes = attributes
        )

        observabilityProvider.eventLogger.logEventSupport(event)
        observabilityProvider.metricLogger.logMetricSupport(metric)
    }

    /**
     * Same shape as logPresentedFlow, but view is always "complete_profile". The auth type is
     * computed inline, before the event name.
     */
    override fun logCompleteProfilePresentation(isSignup: Boolean, isSSOEnabled: Boolean) {
        val attributes = mapOf(
            "action" to LogParameterValue.StringLiteral("present"),
            "view" to LogParameterValue.StringLiteral("complete_profile"),
            "auth_type" to LogParameterValue.StringLiteral(if (isSSOEnabled) "sso" else "in_app")
        )

        val eventName = if (isSignup) "signup_flow" else "login_flow"

        val event = LogEvent(
            name = eventName,
            attributes = attributes,
            level = LogLevel.INFO
        )

        val metric = LogMetric(
            name = eventName,
            attributes = attributes
        )

        observabilityProvider.eventLogger.logEventSupport(event)
        observabilityProvider.metricLogger.logMetricSupport(metric)
    }

    /**
     * Tracer only: opens the CUBE auth step, which appAuthLoginFinished closes. Neither call
     * writes an event or a metric.
     */
    override fun appAuthLoginStarted() {
        loginTracer.authenticationStepStarted(authStep = AuthStep.CUBE)
    }

    override fun appAuthLoginFinished(isError: Boolean) {
        // isError=true maps to AuthResult.ERROR and false maps to SUCCESS.
        loginTracer.authenticationStepFinished(
            authStep = AuthStep.CUBE,
            result = if (isError) AuthResult.ERROR else AuthResult.SUCCESS
        )
    }

    /**
     * Tracer only, with auth type AUTO_LOGIN; no provider record is written.
     */
    override fun autoLoginStarted() {
        loginTracer.authenticationStarted(authType = AuthType.AUTO_LOGIN)
    }

    override fun logLoginClicked() {
        // Always produces "login_flow" with action "login_clicked" and auth_type "in_app".
        logButtonClicked(isSignup = false, isSSOEnabled = false)
    }

    /**
     * Written under its own name, "login_refactor", with the argument stored as the
     * is_refactored_login boolean.
     */
    override fun logRefactoredLogin(isSSOLoginActivity: Boolean) {
        val attributes = mapOf(
            "is_refactored_login" to LogParameterValue.BooleanLiteral(isSSOLoginActivity),
        )

        val event = LogEvent(
            name = "login_refactor",
            attributes = attributes,
            level = LogLevel.INFO
        )

        val metric = LogMetric(
            name = "login_refactor",
            attributes = attributes
        )

        observabilityProvider.eventLogger.logEventSupport(event)
        observabilityProvider.metricLogger.logMetricSupport(metric)
    }

    /**
     * The caller's action string is stored unchanged, and auth_type is always "sso". Nothing is
     * sent to the tracer.
     */
    override fun logSignUpProcess(action: String) {
        val attributes = mutableMapOf<String, LogParameterValue>(
            "action" to LogParameterValue.StringLiteral(action),
            "auth_type" to LogParameterValue.StringLiteral("sso")
        )

        val event = LogEvent(
            name = "signup_flow",
            attributes = attributes,
            level = LogLevel.INFO
        )

        val metric = LogMetric(
            name = "signup_flow",
            attributes = attributes
        )

        observabilityProvider.eventLogger.logEventSupport(event)
        observabilityProvider.metricLogger.logMetricSupport(metric)
    }

    // region Migration flow

    override fun logMigrationStarted() {
        // The migration records use the name "preauth_flow", carry no auth_type, and never call
        // the tracer.
        val attributes = mutableMapOf<String, LogParameterValue>(
            "action" to LogParameterValue.StringLiteral("start")
        )

        val event = LogEvent(
            name = "preauth_flow",
            attributes = attributes,
            level = LogLevel.INFO
        )

        val metric = LogMetric(
            name = "preauth_flow",
            attributes = attributes
        )

        observabilityProvider.eventLogger.logEventSupport(event)
        observabilityProvider.metricLogger.logMetricSupport(metric)
    }

    override fun logMigrationPreAuthPagePresented() {
        // This record differs from logMigrationMainScreenPresented only in its view value,
        // "preauth" instead of "main".
        val attributes = mutableMapOf<String, LogParameterValue>(
            "action" to LogParameterValue.StringLiteral("present"),
            "view" to LogParameterValue.StringLiteral("preauth")
        )

        val event = LogEvent(
            name = "preauth_flow",
            attributes = attributes,
            level = LogLevel.INFO
        )

        val metric = LogMetric(
            name = "preauth_flow",
            attributes = attributes
        )

        observabilityProvider.eventLogger.logEventSupport(event)
        observabilityProvider.metricLogger.logMetricSupport(metric)
    }

    override fun logMigrationMainScreenPresented() {
        val attributes = mutableMapOf<String, LogParameterValue>(
            "action" to LogParameterValue.StringLiteral("present"),
            "view" to LogParameterValue.StringLiteral("main")
        )

        val event = LogEvent(
            name = "preauth_flow",
            attributes = attributes,
            level = LogLevel.INFO
        )

        val metric = LogMetric(
            name = "preauth_flow",
            attributes = attributes
        )

        observabilityProvider.eventLogger.logEventSupport(event)
        observabilityProvider.metricLogger.logMetricSupport(metric)
    }

    override fun logMigrationResult(
        isSucceeded: Boolean,
        failedStep: String?,
        errorReason: String?
    ) {
        // On failure, null step or reason values become empty strings. For example,
        // isSucceeded=false, failedStep=null and errorReason="timeout" gives success=false,
        // failed_step="", error_reason="timeout", action "present" and view "main". A success
        // record carries only success=true with the same action and view.
        val attributes = mutableMapOf<String, LogParameterValue>()
        if (isSucceeded) {
            attributes["success"] = LogParameterValue.BooleanLiteral(true)
        } else {
            attributes["success"] = LogParameterValue.BooleanLiteral(false)
            attributes["failed_step"] = LogParameterValue.StringLiteral(failedStep ?: "")
            attributes["error_reason"] = LogParameterValue.StringLiteral(errorReason ?: "")
        }
        // These action and view values equal those of logMigrationMainScreenPresented, so the
        // success key is what tells a result record apart from a main-screen record.
        attributes["action"] = LogParameterValue.StringLiteral("present")
        attributes["view"] = LogParameterValue.StringLiteral("main")

        val event = LogEvent(
            name = "preauth_flow",
            attributes = attributes,
            level = LogLevel.INFO
        )

        val metric = LogMetric(
            name = "preauth_flow",
            attributes = attributes
        )

        observabilityProvider.eventLogger.logEventSupport(event)
        observabilityProvider.metricLogger.logMetricSupport(metric)
    }

    // endregion
}
