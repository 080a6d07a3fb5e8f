/*
 * Immutable value holding one auth URL, compared and copied by content.
 */
package com.fenvevo.identity.auth.api.contracts.model

data class AuthEnvironment(val authUrl: String)
