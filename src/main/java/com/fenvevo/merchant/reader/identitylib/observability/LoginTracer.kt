package com.fenvevo.merchant.reader.identitylib.observability

/** Traces a login as one span per flow with a child span per step. */
interface LoginTracer {
    fun authenticationStarted(authType: AuthType)

    fun authenticationFinished(result: AuthResult)

    fun authenticationStepStarted(authStep: AuthStep)

    fun authenticationStepFinished(authStep: AuthStep, result: AuthResult)

    fun authenticationFlowStarted(isSignup: Boolean, isSSOEnabled: Boolean)

    fun authenticationFlowFinished(isSignup: Boolean, isSSOEnabled: Boolean, error: Throwable?, isAutoLogin: Boolean)
}
