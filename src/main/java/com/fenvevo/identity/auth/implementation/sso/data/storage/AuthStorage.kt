package com.fenvevo.identity.auth.implementation.sso.data.storage

import net.openid.appauth.AuthState

interface AuthStorage {
    fun getAuthState(): AuthState

    fun setAuthState(state: AuthState?)
}
