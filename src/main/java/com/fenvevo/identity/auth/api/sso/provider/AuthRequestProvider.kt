package com.fenvevo.identity.auth.api.sso.provider

import androidx.appcompat.app.AppCompatActivity
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.request.migration.hint.LegacyLoginData
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import kotlinx.coroutines.flow.StateFlow

/** Entry point of the sign-in flows; the caller activity hosts the browser request. */
interface AuthRequestProvider {
    fun initCallerActivity(activity: AppCompatActivity)

    suspend fun login(authRequestConfig: AuthRequestConfig): StateFlow<AuthRequestState>

    suspend fun signup(authRequestConfig: AuthRequestConfig): StateFlow<AuthRequestState>

    suspend fun migrate(authRequestConfig: AuthRequestConfig, legacyLoginData: LegacyLoginData): StateFlow<AuthRequestState>

    fun getCachedToken(): String?

    fun isAuthorized(): Boolean

    fun clear()
}
