package com.fenvevo.identity.auth.implementation.sso.data

import com.fenvevo.identity.auth.implementation.sso.data.migration.PreAuthResponse
import com.fenvevo.identity.auth.implementation.sso.data.network.model.ApiResponse
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration

interface AuthRepository {
    fun persistAuthState(authState: AuthState)

    fun getLatestAuthState(): AuthState

    fun clearAuthState()

    suspend fun fetchConfiguration(authServiceUrl: String): AuthorizationServiceConfiguration

    suspend fun getLoginMigrationHint(token: String, username: String, password: String): ApiResponse<PreAuthResponse>
}
