package com.fenvevo.identity.auth.implementation.helper

import javax.inject.Inject
import net.openid.appauth.AuthState

/**
 * Creates new, empty App Auth [AuthState] instances.
 */
class FreshAuthStateProvider @Inject constructor() {

    /**
     * Returns a new instance on every call, so callers never share state.
     */
    open fun getFreshAuthState(): AuthState = AuthState()
}
