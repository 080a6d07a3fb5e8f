/*
 * Sealed Throwable base, so its subtypes form a closed set for exhaustive `when` checks.
 */
package com.fenvevo.identity.auth.api.sso.model.response.error

sealed class AuthError : Throwable()
