/*
 * Implements AuthRequestProvider without doing any real authentication. Login, migrate and signup
 * each return a new StateFlow that already holds a Succeeded state. The provider keeps no state,
 * so clear and initCallerActivity do nothing.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import androidx.appcompat.app.AppCompatActivity

import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.request.migration.hint.LegacyLoginData
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class StubAuthRequestProvider @Inject constructor() : AuthRequestProvider {

    override suspend fun login(authRequestConfig: AuthRequestConfig): StateFlow<AuthRequestState> {
        // A fresh flow is built on every call, so collectors get Succeeded at once, and calls
        // share nothing.
        return MutableStateFlow(AuthRequestState.Succeeded(""))
    }

    override suspend fun migrate(
        authRequestConfig: AuthRequestConfig,
        legacyLoginData: LegacyLoginData,
    ): StateFlow<AuthRequestState> {
        return MutableStateFlow(AuthRequestState.Succeeded(""))
    }

    override suspend fun signup(authRequestConfig: AuthRequestConfig): StateFlow<AuthRequestState> {
        return MutableStateFlow(AuthRequestState.Succeeded(""))
    }

    override fun clear() {}

    /**
     * No token is ever cached, and isAuthorized below stays false even after a stubbed login
     * reports success.
     */
    override fun getCachedToken(): String? = null

    override fun initCallerActivity(activity: AppCompatActivity) {}

    override fun isAuthorized(): Boolean = false
}
