/*
 * Bundles an email, password and token into one immutable value.
 */
package com.fenvevo.identity.auth.api.sso.model.request.migration.hint

data class LegacyLoginData(
    val email: String,
    val password: String,
    val token: String
)
