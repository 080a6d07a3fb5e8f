package com.fenvevo.merchant.reader.identitylib.observability

/** SSO is the sign-in page of the identity server, CUBE the JSON-RPC login of the SDK back end. */
enum class AuthStep(val stepName: String) {
    SSO("auth.step.sso"),
    CUBE("auth.step.cube"),
}
