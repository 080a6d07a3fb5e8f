/*
 * Carries a username and password pair as an internal immutable value.
 */
package com.fenvevo.identity.auth.implementation.sso.data.migration

internal data class PreAuthRequest(
    val username: String,
    val password: String,
)
