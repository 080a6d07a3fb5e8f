/*
 * Runs an OAuth authorization-code sign-in or sign-up through AppAuth in a custom tab and
 * publishes the outcome on a StateFlow. login and signup reset the shared scopes, params and
 * prompt, then fetch and persist the service configuration. They build the request intent and
 * launch it through the activity's result registry. The result callback records the response into
 * the stored AuthState, exchanges the code for tokens asynchronously, and ends by writing
 * Succeeded or Failed to the flow. initAuthRequestResultStateFlow must be called before any result
 * arrives, because the flow is lateinit and otherwise throws UninitializedPropertyAccessException.
 */
package com.fenvevo.identity.auth.implementation.sso.manager

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.api.contracts.AuthEnvironmentContract
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import com.fenvevo.identity.auth.api.sso.model.response.error.AuthRequestException
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper
import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse

internal class AppAuthRequestManager @Inject constructor(
    private val authorizationService: AuthorizationService,
    private val repository: AuthRepository,
    private val authEnvironmentContract: AuthEnvironmentContract,
    private val identityObservabilityLogger: AuthLoggingContract,
    private val authErrorHelper: AuthErrorHelper,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
) : AuthRequestManager {

    /**
     * Created only by initAuthRequestResultStateFlow; every later success or failure replaces its
     * value, so collectors see only the latest outcome.
     */
    private lateinit var authRequestStateStateFlow: MutableStateFlow<AuthRequestState>

    /**
     * Written by initPrompt on every request before getAuthRequest reads it; reading it before the
     * first login or signup throws.
     */
    lateinit var prompt: String
        private set

    /**
     * Mutable and shared across requests; initScopes rebuilds it on each request, so scopes from
     * an earlier request never leak into the next.
     */
    val scopes = mutableListOf("openid", SCOPE_OFFLINE, SCOPE_CLASSIC)

    /**
     * Extra query parameters for the authorization request, always starting with the in-app flag;
     * rebuilt by initParams on each request.
     */
    val params = mutableMapOf<String, String>()
        .apply { put(KEY_IN_APP, VALUE_TRUE) }

    override suspend fun login(activity: AppCompatActivity, authRequestConfig: AuthRequestConfig) {
        initAuthRequest(false, activity, authRequestConfig)
    }

    override suspend fun signup(activity: AppCompatActivity, authRequestConfig: AuthRequestConfig) {
        initAuthRequest(true, activity, authRequestConfig)
    }

    override fun initAuthRequestResultStateFlow(result: AuthRequestState) {
        authRequestStateStateFlow = MutableStateFlow(result)
    }

    override fun getAuthRequestResultStateFlow(): StateFlow<AuthRequestState> =
        authRequestStateStateFlow

    /**
     * Order matters: scopes, params and prompt must be set before getAuthRequestIntent reads them,
     * and login_hint must be removed from params before the intent is built.
     */
    private suspend fun initAuthRequest(
        isSignUp: Boolean,
        activity: AppCompatActivity,
        authRequestConfig: AuthRequestConfig,
    ) {
        Log.v("initAuthRequest() called with: isSignUp = $isSignUp, authRequestConfig = $authRequestConfig")
        initScopes(authRequestConfig)
        initParams(authRequestConfig)
        initPrompt(isSignUp)

        // For login, a caller-supplied login_hint moves out of the extra params into the dedicated
        // hint field. For signup it stays in params and the hint is null.
        val emailHint = if (!isSignUp) {
            params.remove("login_hint")
        } else {
            null
        }
        val authRequestIntent = getAuthRequestIntent(authRequestConfig, emailHint)

        startAuthRequest(activity, authRequestIntent)
    }

    private fun initScopes(authRequestConfig: AuthRequestConfig) {
        scopes.clear()
        scopes.addAll(listOf("openid", SCOPE_OFFLINE, SCOPE_CLASSIC))
        // Caller scopes are appended after the defaults without deduplication, e.g. config scopes
        // ["profile"] give ["openid", "offline", "classic", "profile"].
        authRequestConfig.scopes?.let { scopes.addAll(it) }
    }

    private fun initParams(authRequestConfig: AuthRequestConfig) {
        params.clear()
        params[KEY_IN_APP] = VALUE_TRUE
        // putAll runs after the default, so a caller entry for the in-app key overrides "true".
        authRequestConfig.params?.let { params.putAll(it) }
    }

    private fun initPrompt(isSignUp: Boolean) {
        prompt = if (isSignUp) PROMPT_CREATE else PROMPT_LOGIN
    }

    /**
     * Fetches the configuration for the current environment's issuer URL and overwrites the stored
     * auth state with a fresh one built from it. Later response and token updates read and extend
     * this persisted state.
     */
    private suspend fun getPersistedConfig(): AuthorizationServiceConfiguration {
        val issuerUrl = authEnvironmentContract.getAuthEnvironment().authUrl
        val config = repository.fetchConfiguration(issuerUrl)

        // Persist the fetched configuration as a fresh auth state
        repository.persistAuthState(AuthState(config))

        return config
    }

    private suspend fun getAuthRequestIntent(
        authRequestConfig: AuthRequestConfig,
        emailHint: String? = null,
    ): Intent {
        val authConfig = getPersistedConfig()
        val authRequest = getAuthRequest(authConfig, emailHint, authRequestConfig)
        val customTabsBuilder = authorizationService.createCustomTabsIntentBuilder()
        val customTabsIntent = customTabsBuilder.build()
        // The trusted-web-activity extra is set on the built custom tab intent before AppAuth
        // wraps it, so it travels with the launched tab.
        if (authRequestConfig.showAsTrustedWebActivity) {
            val customTabsExtraKey = "android.support.customtabs.extra.LAUNCH_AS_TRUSTED_WEB_ACTIVITY"
            customTabsIntent.intent.putExtra(customTabsExtraKey, true)
        }
        return authorizationService.getAuthorizationRequestIntent(authRequest, customTabsIntent)
    }

    private fun getAuthRequest(
        authConfig: AuthorizationServiceConfiguration,
        emailHint: String? = null,
        authRequestConfig: AuthRequestConfig,
    ): AuthorizationRequest {
        // Requests the authorization-code response type, so success yields a code that
        // exchangeToken must trade for tokens.
        return AuthorizationRequest.Builder(
            authConfig,
            authRequestConfig.clientId,
            ResponseTypeValues.CODE,
            authRequestConfig.redirectUri,
        ).setScopes(scopes)
            .setLoginHint(emailHint)
            .setPrompt(prompt)
            .setAdditionalParameters(params)
            .build()
    }

    private suspend fun startAuthRequest(activity: AppCompatActivity, authIntent: Intent) {
        Log.v("startAuthRequest() called with: authIntent = $authIntent")
        val contract = ActivityResultContracts.StartActivityForResult()
        // The result callback routes to handleAuthRequestResult. Every request registers under the
        // same fixed key.
        val authRequestLauncher = activity.activityResultRegistry.register(
            AUTH_ACTIVITY_REGISTRY_KEY,
            contract,
        ) { authRequestResult: ActivityResult ->
            handleAuthRequestResult(authRequestResult)
        }

        // Launching starts an activity, so it is switched to the main dispatcher whatever thread
        // the suspend caller is on.
        withContext(dispatcherProvider.main) {
            authRequestLauncher.launch(authIntent)
        }
    }

    /**
     * RESULT_OK with data goes on to parsing, and RESULT_CANCELED maps to the cancelled failure.
     * Any other case, including RESULT_OK with null data, maps to the data-is-null failure.
     */
    private fun handleAuthRequestResult(authRequestResult: ActivityResult) {
        Log.v("handleAuthRequestResult() called with: authRequestResult = $authRequestResult")
        val authRequestResultData: Intent? = authRequestResult.data

        if (authRequestResult.resultCode == Activity.RESULT_OK && authRequestResultData != null) {
            parseAuthRequestResultData(authRequestResultData)
        } else if (authRequestResult.resultCode == Activity.RESULT_CANCELED) {
            updateAuthRequestResultStateFlow(AuthRequestState.Failed(AuthRequestException.AuthRequestActivityResultIsCancelled))
        } else {
            updateAuthRequestResultStateFlow(AuthRequestState.Failed(AuthRequestException.AuthRequestActivityResultDataIsNull))
        }
    }

    private fun parseAuthRequestResultData(authRequestResultData: Intent) {
        Log.v("parseAuthRequestResultData() called with: authRequestResultData = $authRequestResultData")
        val authResponse: AuthorizationResponse? =
            AuthorizationResponse.fromIntent(authRequestResultData)
        val authException: AuthorizationException? =
            AuthorizationException.fromIntent(authRequestResultData)
        Log.d("Authorization response=${authResponse}exception=$authException")
        // Persisted before branching, so the stored auth state reflects failed authorizations as
        // well as successful ones.
        persistAuthorizationResponse(authResponse, authException)

        // An exception takes precedence, so a present response is ignored when the intent also
        // carries an error.
        if (authException != null) {
            Log.e("Authorization failed, ex=$authException")
            handleAuthRequestException(authException)
        } else {
            if (authResponse != null) {
                exchangeToken(authResponse)
            } else {
                Log.e("Authorization response is null")
                val nullAuthResponse = AuthorizationException.fromIntent(authRequestResultData)
                handleAuthRequestException(nullAuthResponse)
            }
        }
    }

    private fun persistAuthorizationResponse(
        authResponse: AuthorizationResponse?,
        authException: AuthorizationException?,
    ) {
        Log.v("persistAuthorizationResponse() called with: authResponse = $authResponse, authException = $authException")
        val authState = repository.getLatestAuthState()
        authState.update(authResponse, authException)
        repository.persistAuthState(authState)
    }

    /**
     * performTokenRequest completes asynchronously in a callback, so the flow is updated after
     * this method returns.
     */
    private fun exchangeToken(authResponse: AuthorizationResponse) {
        Log.v("exchangeToken() called with: authResponse = $authResponse")
        val tokenExchangeRequest = authResponse.createTokenExchangeRequest()
        authorizationService.performTokenRequest(tokenExchangeRequest) { tokenResponse, exception ->
            if (tokenResponse != null) {
                val accessToken = tokenResponse.accessToken
                // A token response without an access token counts as failure and is reported with
                // the ID-token validation error; nothing is persisted in that case.
                if (accessToken != null) {
                    Log.d("Authorization token exchange succeeded")
                    // The token response is stored before Succeeded is published, so collectors
                    // reacting to success can read the updated auth state.
                    persistTokenResponse(tokenResponse, exception)
                    updateAuthRequestResultStateFlow(AuthRequestState.Succeeded(accessToken))
                } else {
                    Log.e("Authorization token is null")
                    handleAuthRequestException(AuthorizationException.GeneralErrors.ID_TOKEN_VALIDATION_ERROR)
                }
            } else {
                Log.e("Authorization token exchange failed, ex=$exception")
                handleAuthRequestException(exception)
            }
        }
    }

    /**
     * Reads the latest persisted state, which already holds the configuration and authorization
     * response, merges the token result and saves it back.
     */
    private fun persistTokenResponse(
        tokenResponse: TokenResponse,
        exception: AuthorizationException?,
    ) {
        Log.v("updateAuthState() called with: tokenResponse = $tokenResponse, exception = $exception")
        val authState = repository.getLatestAuthState()
        authState.update(tokenResponse, exception)
        repository.persistAuthState(authState)
    }

    /**
     * Also used by callers from outside through the interface; it throws if the flow was never
     * initialized.
     */
    override fun updateAuthRequestResultStateFlow(result: AuthRequestState) {
        Log.v("updateAuthResultStateFlow() called")
        authRequestStateStateFlow.value = result
    }

    /**
     * Accepts null and falls back to a generic message and a generic Exception for logging. The
     * error helper derives the login-flow error from the same possibly null exception, and the
     * result always ends as an AuthRequestError failure.
     */
    private fun handleAuthRequestException(
        authException: AuthorizationException? = null,
    ) {
        Log.v("handleAuthException() called with: authException = $authException")
        val loginFlowError = authErrorHelper.getLoginFlowErrorFromException(authException)
        val errorMessage = authException?.message ?: "Auth failed"
        val throwable = authException ?: Exception("Auth failed for unknown reason")
        identityObservabilityLogger.logUnexpectedError(errorMessage, throwable)

        updateAuthRequestResultStateFlow(
            AuthRequestState.Failed(
                AuthRequestException.AuthRequestError(loginFlowError),
            ),
        )
    }

    private companion object {
        const val SCOPE_OFFLINE = "offline"
        const val SCOPE_CLASSIC = "classic"
        const val KEY_IN_APP = "in_app"
        const val VALUE_TRUE = "true"
        const val PROMPT_CREATE = "create"
        const val PROMPT_LOGIN = "login"
        /**
         * A single registry key shared by all requests, so a new registration takes the slot of
         * the previous one.
         */
        internal const val AUTH_ACTIVITY_REGISTRY_KEY = "sumup_auth"
    }
}
