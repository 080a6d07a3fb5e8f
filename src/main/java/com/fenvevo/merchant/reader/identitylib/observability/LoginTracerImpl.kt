/*
 * Traces a login or signup attempt as one parent span, with a child span for each auth step. Every
 * span is started and activated on the network tracing span controller, then later ended with a
 * status_code parameter and deactivated. authenticationFlowStarted and authenticationFlowFinished
 * turn the signup, SSO and auto-login flags into these lower-level calls. The state lives in
 * authSpan and authStepSpans, so the parent span must be started before any step span that should
 * nest under it. At finish, the step span is ended before the parent.
 */
package com.fenvevo.merchant.reader.identitylib.observability

import com.fenvevo.base.analytics.observability.exporters.otel.span.NetworkTracingSpanController
import com.fenvevo.identity.auth.implementation.di.IdentityObservability
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.tracking.trace.Span

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class LoginTracerImpl @Inject constructor(
    @IdentityObservability private val observabilityProvider: ObservabilityProvider,
    private val networkTracingSpanController: NetworkTracingSpanController
) : LoginTracer {

    /**
     * Holds only the latest parent span; calling authenticationStarted again overwrites the
     * reference, and authenticationFinished clears it to null.
     */
    private var authSpan: Span? = null
    /**
     * Keyed by AuthStep, so at most one open span exists per step, and restarting a step replaces
     * its entry.
     */
    private var authStepSpans: MutableMap<AuthStep, Span> = mutableMapOf()

    override fun authenticationStarted(authType: AuthType) {
        with(observabilityProvider.tracer.createSpan("auth.${authType.typeName}")) {
            this.start()
            networkTracingSpanController.activate(this)
            authSpan = this
        }
    }

    override fun authenticationFinished(authResult: AuthResult) {
        // Only a cancellation ends and removes every still-open step span, using the iterator so
        // removal is allowed during the loop; SUCCESS or ERROR leaves open step spans in the map.
        if (authResult == AuthResult.CANCELLED) {
            val iterator = authStepSpans.entries.iterator()
            while (iterator.hasNext()) {
                iterator.next().value.endWithResult(authResult)
                iterator.remove()
            }
        }

        authSpan?.endWithResult(authResult)
        authSpan = null
    }

    override fun authenticationStepStarted(authStep: AuthStep) {
        // The current authSpan is passed as parent, which is null if no authentication was
        // started.
        with(observabilityProvider.tracer.createSpan(authStep.stepName, authSpan)) {
            this.start()
            networkTracingSpanController.activate(this)
            authStepSpans[authStep] = this
        }
    }

    override fun authenticationStepFinished(authStep: AuthStep, authResult: AuthResult) {
        // A step with no open span is ignored, so finishing it twice does nothing the second time.
        authStepSpans[authStep]?.apply {
            endWithResult(authResult)
            authStepSpans.remove(authStep)
        }
    }

    override fun authenticationFlowStarted(isSignup: Boolean, isSSOEnabled: Boolean) {
        // Entire auth flow tracking
        val authType = if (isSignup) AuthType.SIGN_UP else AuthType.LOGIN
        authenticationStarted(authType)
        // Start the auth step span only for sign in
        if (!isSignup) {
            val authStep = if (isSSOEnabled) AuthStep.SSO else AuthStep.CUBE
            authenticationStepStarted(authStep)
        }
    }

    override fun authenticationFlowFinished(
        isSignup: Boolean,
        isSSOEnabled: Boolean,
        error: Throwable?,
        isAutoLogin: Boolean
    ) {
        // Entire auth flow tracking
        val authResult = if (error == null) AuthResult.SUCCESS else AuthResult.ERROR
        // End the auth step span only for sign in
        if (!isSignup) {
            val authStep = when {
                // For example, SSO enabled with auto-login ends CUBE, SSO enabled without
                // auto-login ends SSO, and SSO disabled always ends CUBE.
                isSSOEnabled && isAutoLogin -> AuthStep.CUBE
                isSSOEnabled && !isAutoLogin -> AuthStep.SSO
                else -> AuthStep.CUBE
            }
            authenticationStepFinished(
                authStep,
                authResult
            )
        }
        // Runs after the step span is closed, so the child ends before its parent.
        authenticationFinished(authResult)
    }

    private fun Span.endWithResult(authResult: AuthResult) {
        // The result's statusCode is stored as an integer parameter before the span ends.
        parameters += mapOf("status_code" to LogParameterValue.IntLiteral(authResult.statusCode))
        end()
        networkTracingSpanController.deactivate(this)
    }
}
