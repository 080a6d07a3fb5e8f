/*
 * Implements AuthRepository by passing auth-state persistence to AuthStorage, fetching
 * authorization-server configuration through ConfigurationClient on the IO dispatcher, and asking
 * LoginMigrationHintApi for a login migration hint. Auth state is written and read through the
 * same storage object, so persistAuthState, getLatestAuthState and clearAuthState share that
 * single stored value. The hint lookup returns failures as an ApiResponse value instead of
 * throwing.
 */
package com.fenvevo.identity.auth.implementation.sso.data

import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.implementation.sso.data.migration.LoginMigrationHintApi
import com.fenvevo.identity.auth.implementation.sso.data.migration.PreAuthRequest
import com.fenvevo.identity.auth.implementation.sso.data.migration.PreAuthResponse
import com.fenvevo.identity.auth.implementation.sso.data.network.ConfigurationClient
import com.fenvevo.identity.auth.implementation.sso.data.network.extensions.handleUnexpectedError
import com.fenvevo.identity.auth.implementation.sso.data.network.extensions.getResponseFromBody
import com.fenvevo.identity.auth.implementation.sso.data.network.model.ApiResponse
import com.fenvevo.identity.auth.implementation.sso.data.storage.AuthStorage
import javax.inject.Inject
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration

internal class AppAuthRepository @Inject constructor(
    private val configurationClient: ConfigurationClient,
    private val prefManager: AuthStorage,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
    private val loginMigrationHintApi: LoginMigrationHintApi
) : AuthRepository {
    override fun persistAuthState(authState: AuthState) {
        Log.v("persistAuthState() called with: authState = $authState")
        prefManager.setAuthState(authState)
    }

    override fun getLatestAuthState(): AuthState {
        Log.v("getLatestAuthState() called")
        return prefManager.getAuthState()
    }

    override fun clearAuthState() {
        Log.v("clearAuthState() called")
        // Clearing writes null through the same setter used for saving, so what getLatestAuthState
        // returns afterward depends on how AuthStorage.getAuthState handles an absent state.
        prefManager.setAuthState(null)
    }

    override suspend fun fetchConfiguration(
        authServiceUrl: String
    ): AuthorizationServiceConfiguration {
        Log.v("fetchConfiguration() called with: authServiceUrl = $authServiceUrl")
        // Runs the network fetch on the IO dispatcher from the provider; the caller still suspends
        // until the configuration is returned.
        return withContext(coroutinesDispatcherProvider.io) {
            configurationClient.fetchConfiguration(authServiceUrl)
        }
    }

    override suspend fun getLoginMigrationHint(
        token: String,
        username: String,
        password: String
    ): ApiResponse<PreAuthResponse> {
        // Only the username is logged; the token and password are not included in the message.
        Log.v("getLoginMigrationHint() called with: username = $username")
        return try {
            // The raw token is sent with a "Bearer " prefix as the auth header, alongside the
            // credentials in the request body.
            val apiResponse = loginMigrationHintApi.requestAuthenticationHint(
                authHeader = "Bearer $token",
                PreAuthRequest(
                    username = username,
                    password = password
                )
            )
            // Converts the call's result into an ApiResponse, passing the simple class name of
            // PreAuthResponse to getResponseFromBody.
            apiResponse.getResponseFromBody(PreAuthResponse::class.java.simpleName)
        } catch (exception: Exception) {
            // Any Exception thrown by the request or the conversion is turned into an ApiResponse
            // here, so callers receive it as a result rather than an exception.
            handleUnexpectedError(exception)
        }
    }
}
