/*
 * Implements the login tracer contract with empty bodies, so every authentication, step and flow
 * start or finish event passed in is dropped. The class holds no state, keeps no record of calls
 * and needs no call order, so it can be injected wherever a tracer is required.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.merchant.reader.identitylib.observability.AuthResult
import com.fenvevo.merchant.reader.identitylib.observability.AuthStep
import com.fenvevo.merchant.reader.identitylib.observability.AuthType
import com.fenvevo.merchant.reader.identitylib.observability.LoginTracer
import javax.inject.Inject

internal class StubLoginTracer @Inject constructor() : LoginTracer {

    override fun authenticationStarted(authType: AuthType) {
    }

    override fun authenticationFinished(authResult: AuthResult) {
    }

    override fun authenticationStepStarted(authStep: AuthStep) {
    }

    override fun authenticationStepFinished(
        authStep: AuthStep,
        authResult: AuthResult,
    ) {
    }

    override fun authenticationFlowStarted(
        isSignup: Boolean,
        isSSOEnabled: Boolean,
    ) {
    }

    override fun authenticationFlowFinished(
        isSignup: Boolean,
        isSSOEnabled: Boolean,
        error: Throwable?,
        isAutoLogin: Boolean,
    ) {
    }
}
