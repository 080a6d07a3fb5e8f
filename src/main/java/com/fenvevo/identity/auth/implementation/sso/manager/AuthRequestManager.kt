package com.fenvevo.identity.auth.implementation.sso.manager

import androidx.appcompat.app.AppCompatActivity
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import kotlinx.coroutines.flow.StateFlow

interface AuthRequestManager {
    suspend fun login(activity: AppCompatActivity, authRequestConfig: AuthRequestConfig)

    suspend fun signup(activity: AppCompatActivity, authRequestConfig: AuthRequestConfig)

    fun initAuthRequestResultStateFlow(result: AuthRequestState)

    fun getAuthRequestResultStateFlow(): StateFlow<AuthRequestState>

    fun updateAuthRequestResultStateFlow(result: AuthRequestState)
}
