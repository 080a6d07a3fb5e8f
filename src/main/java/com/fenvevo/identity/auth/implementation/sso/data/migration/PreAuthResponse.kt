/*
 * Wraps a single hint string as an immutable, structurally comparable value.
 */
package com.fenvevo.identity.auth.implementation.sso.data.migration

data class PreAuthResponse(
    val hint: String,
)
