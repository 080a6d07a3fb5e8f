/*
 * Moves a user from a legacy login into the SSO login flow. migrate first asks the repository for
 * a pre-auth hint using the legacy token, email and password, then branches on the API result. On
 * success the hint is added to the request config's params and login starts through
 * AuthRequestManager. On error no login happens and a failed state is published on the manager's
 * result flow instead.
 */
package com.fenvevo.identity.auth.implementation.helper.migration

import androidx.appcompat.app.AppCompatActivity
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.request.migration.hint.LegacyLoginData
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import com.fenvevo.identity.auth.api.sso.model.response.error.AuthRequestException
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import com.fenvevo.identity.auth.implementation.sso.data.migration.PreAuthResponse
import com.fenvevo.identity.auth.implementation.sso.data.network.model.ApiResponse
import com.fenvevo.identity.auth.implementation.sso.manager.AuthRequestManager
import javax.inject.Inject

class AppAuthMigrationHelper @Inject constructor(
    private val authRequestManager: AuthRequestManager,
    private val repository: AuthRepository,
) {
    suspend fun migrate(
        activity: AppCompatActivity,
        authRequestConfig: AuthRequestConfig,
        legacyLoginData: LegacyLoginData,
    ) {
        val authHintResponse = getAuthHint(legacyLoginData)
        handleAuthHintResponse(activity, authRequestConfig, authHintResponse)
    }

    private suspend fun getAuthHint(
        legacyLoginData: LegacyLoginData,
    ) = repository.getLoginMigrationHint(
        token = legacyLoginData.token,
        username = legacyLoginData.email,
        password = legacyLoginData.password,
    )

    private suspend fun handleAuthHintResponse(
        activity: AppCompatActivity,
        authRequestConfig: AuthRequestConfig,
        authHintResponse: ApiResponse<PreAuthResponse>,
    ) {
        // Failure is reported only through the state flow, never thrown, so callers must observe
        // that flow to see FailedToGetMigrationHint.
        when (authHintResponse) {
            is ApiResponse.Success -> {
                val hint: String = authHintResponse.data.hint
                val updatedAuthRequestConfig = getUpdatedAuthRequestConfig(authRequestConfig, hint)
                authRequestManager.login(activity, updatedAuthRequestConfig)
            }
            is ApiResponse.Error -> {
                authRequestManager.updateAuthRequestResultStateFlow(
                    AuthRequestState.Failed(AuthRequestException.FailedToGetMigrationHint)
                )
            }
        }
    }

    private fun getUpdatedAuthRequestConfig(
        authRequestConfig: AuthRequestConfig,
        authHint: String,
    ): AuthRequestConfig {
        // A fresh map is filled so the caller's params are not mutated; copying them first lets
        // the hint override any existing preauth_hint entry, and null params give a map holding
        // only the hint. Example: params {a=1} with hint h gives {a=1, preauth_hint=h}.
        val updatedAuthRequestConfigParams = mutableMapOf<String, String>()
        authRequestConfig.params?.let { updatedAuthRequestConfigParams.putAll(it) }
        updatedAuthRequestConfigParams[KEY_PRE_AUTH_HINT] = authHint
        return authRequestConfig.copy(
            params = updatedAuthRequestConfigParams,
        )
    }

    companion object {
        private const val KEY_PRE_AUTH_HINT = "preauth_hint"
    }
}
