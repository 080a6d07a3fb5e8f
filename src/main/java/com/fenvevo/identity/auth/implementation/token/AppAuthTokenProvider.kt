/*
 * Hands out access tokens asynchronously by asking the latest AppAuth AuthState for fresh tokens
 * on an IO-dispatched scope. getToken locks a shared mutex and turns the callback-based refresh
 * into a suspend call bounded by a timeout. On success it persists the state, notifies the
 * callback and unlocks; on failure handleFailure maps the error, notifies the callback and
 * unlocks. Refreshes therefore run one at a time.
 */
package com.fenvevo.identity.auth.implementation.token

import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.contracts.InvalidTokenContract
import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper
import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.sync.Mutex
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService

open class AppAuthTokenProvider @Inject constructor(
    private val authorizationService: AuthorizationService,
    private val repository: AuthRepository,
    private val identityObservabilityLogger: AuthLoggingContract,
    private val authErrorHelper: AuthErrorHelper,
    private val invalidTokenContract: InvalidTokenContract,
    coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
) : TokenProvider {
    private val coroutineScope: CoroutineScope = CoroutineScope(coroutinesDispatcherProvider.io)
    /**
     * Shared by every getToken call. Each launched coroutine suspends here until the previous
     * request unlocks, either on the success path or in handleFailure.
     */
    private val mutex: Mutex = Mutex()

    override fun getToken(callback: TokenProvider.TokenCallback) {
        Log.dAndCrashTracker("getToken() called with: callback = $callback, this=$this")
        // Exceptions that escape the launched block go through the same failure path as a refresh
        // error.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Log.dAndCrashTracker("Exception when refreshing token")
            handleFailure(callback, throwable)
        }
        coroutineScope.launch(exceptionHandler) {
            Log.dAndCrashTracker("Locking lock")
            mutex.lock()
            // Read once so that the same instance is refreshed, compared and persisted. The getter
            // queries the repository on every access.
            val authState = authState
            // Captured before the refresh so that a newly issued token can be detected afterwards.
            val currentAccessToken: String? = authState.accessToken
            // 120000 ms is two minutes.
            val tokenResult = withTimeout(REFRESH_TOKEN_CALL_TIMEOUT) {
                // Bridges the AppAuth callback into a suspend result. An exception becomes
                // Result.failure and a token becomes Result.success, so both outcomes are handled
                // after withTimeout returns.
                suspendCancellableCoroutine { continuation ->
                    authState
                        .performActionWithFreshTokens(authorizationService) { accessToken, _, ex ->
                            Log.dAndCrashTracker("Token refresh finished")
                            if (ex != null) {
                                Log.d("Failure when refreshing token")
                                continuation.resume(Result.failure(ex))
                            } else {
                                Log.dAndCrashTracker("Success when refreshing token")
                                continuation.resume(Result.success(accessToken))
                            }
                        }
                    // Runs when the timeout or scope cancellation aborts the wait. In that case
                    // the code after withTimeout never runs, so the failure is reported here
                    // instead.
                    continuation.invokeOnCancellation {
                        Log.dAndCrashTracker("Cancellation when refreshing token")
                        handleFailure(callback, it ?: Exception("Cancellation when refreshing token"))
                    }
                }
            }

            if (tokenResult.isFailure) {
                val ex = tokenResult.exceptionOrNull()!!
                handleFailure(callback, ex)
            } else {
                Log.dAndCrashTracker("Negotiation for fresh tokens succeeded")
                val freshToken: String? = tokenResult.getOrNull()
                // Saved because the refresh may have replaced tokens inside this AuthState.
                updateAuthState(authState)
                callback.onSuccess(freshToken)
                Log.dAndCrashTracker("Unlocking lock")
                // Released only after persisting and notifying, so the next queued request reads
                // the saved state.
                mutex.unlock()

                // Kotlin's equals on a nullable String treats null and null as equal. For example,
                // "a" versus "b" logs a success, while an unchanged token logs nothing.
                if (!currentAccessToken.equals(freshToken)) {
                    Log.dAndCrashTracker("Token has changed")
                    identityObservabilityLogger.logTokenRefreshResult(isSuccess = true, errorDomain = null)
                }
            }
        }
    }

    /**
     * Open so that subclasses can supply the state from elsewhere.
     */
    protected open val authState: AuthState
        get() = repository.getLatestAuthState()

    private fun handleFailure(callback: TokenProvider.TokenCallback, throwable: Throwable) {
        Log.v("Negotiation for fresh tokens failed, ex = $throwable")
        val error = authErrorHelper.getTokenErrorFromException(throwable)
        callback.onError(error)
        // Only unrecoverable errors trigger the invalid-token handler. Other errors reach only the
        // callback.
        if (error is TokenError.UnrecoverableError) {
            Log.d("Unrecoverable token error, calling handler")
            invalidTokenContract.onInvalidToken()
        }
        Log.dAndCrashTracker("Unlocking lock")
        mutex.unlock()
        // The raw throwable is logged, not the mapped TokenError.
        identityObservabilityLogger.logTokenRefreshResult(isSuccess = false, errorDomain = throwable)
    }

    /**
     * Open so that subclasses can change how the refreshed state is stored.
     */
    protected open fun updateAuthState(authState: AuthState) {
        repository.persistAuthState(authState)
    }

    companion object {
        // Upper bound for a token refresh, in milliseconds
        const val REFRESH_TOKEN_CALL_TIMEOUT: Long = 120000L
    }
}
