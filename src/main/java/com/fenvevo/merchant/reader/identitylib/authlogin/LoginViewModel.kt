/*
 * Drives a sign-in flow for a screen. login builds a request config from an optional hint,
 * collects the provider's state flow in viewModelScope, and turns each terminal state into an
 * OnAuthLoginAction posted to onLoginAction. Failures are logged first and then mapped to actions
 * by handleLoginException. Anything thrown in that coroutine reaches showAuthHandler and becomes a
 * generic error action. Separately, callers set isLoginCompleted, and
 * handleReturningToLoginAfterLogout consumes that flag to emit a welcome-screen event.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fenvevo.base.analytics.observability.FirebaseWrapper
import com.fenvevo.base.common.util.Event
import com.fenvevo.base.common.util.SingleLiveEvent
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import com.fenvevo.identity.auth.api.sso.model.response.error.AuthRequestException
import com.fenvevo.identity.auth.api.sso.model.response.error.LoginFlowError
import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider
import com.fenvevo.merchant.reader.identitylib.observability.IdentityObservabilityLogger
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.AppAuthRequestConfigProvider
import com.fenvevo.optimizely.OptimizelyAnalytics
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LoginViewModel(
    private val firebaseWrapper: FirebaseWrapper,
    private val optimizelyAnalytics: OptimizelyAnalytics,
    private val appAuthRequestConfigProvider: AppAuthRequestConfigProvider,
    private val authRequestProvider: AuthRequestProvider,
    private val identityObservabilityLogger: IdentityObservabilityLogger
) : ViewModel() {
    /**
     * Written with value, not postValue, so handleReturningToLoginAfterLogout must run on the main
     * thread.
     */
    private val mutableShouldShowWelcomeScreen = MutableLiveData<Event<Boolean>>()
    val shouldShowWelcomeScreen: LiveData<Event<Boolean>> get() = mutableShouldShowWelcomeScreen

    /**
     * Set by callers; only handleReturningToLoginAfterLogout reads it, and it clears it after
     * emitting, so a second return without a new login emits nothing.
     */
    var isLoginCompleted = false

    // indicates if the current login process is automatically triggered or initiated by the user
    var isAutoLogin = false

    private val mutableOnLoginAction = SingleLiveEvent<OnAuthLoginAction>()
    val onLoginAction: LiveData<OnAuthLoginAction> get() = mutableOnLoginAction

    /**
     * Installed on each login coroutine; any uncaught exception there, whatever its type, is
     * reported as an AuthRequestError carrying GenericError.
     */
    private val showAuthHandler = CoroutineExceptionHandler { _, _ ->
        sendAction(OnAuthLoginAction.AuthRequestError(LoginFlowError.GenericError))
    }

    /**
     * postValue may be called from any thread; if several actions are posted before the main
     * thread delivers one, LiveData keeps only the latest.
     */
    private fun sendAction(action: OnAuthLoginAction) {
        mutableOnLoginAction.postValue(action)
    }

    /**
     * Null-data, cancelled and caller-activity cases are matched by equality, while
     * AuthRequestError is matched by type so its loginFlowError can be read.
     */
    private fun handleLoginException(authRequestException: AuthRequestException) {
        when {
            authRequestException == AuthRequestException.AuthRequestActivityResultDataIsNull -> {
                sendAction(OnAuthLoginAction.NullDataFailure)
            }
            authRequestException == AuthRequestException.AuthRequestActivityResultIsCancelled -> {
                sendAction(OnAuthLoginAction.AuthCancelled)
            }
            authRequestException is AuthRequestException.AuthRequestError -> {
                sendAction(OnAuthLoginAction.AuthRequestError(authRequestException.loginFlowError))
            }
            // Rethrown rather than mapped; inside login this reaches showAuthHandler, so the UI
            // receives AuthRequestError(GenericError) instead of a specific action.
            authRequestException == AuthRequestException.CallerActivityIsNotActive ||
                    authRequestException == AuthRequestException.CallerActivityIsNotInitialized -> {
                throw authRequestException
            }
            else -> {
                val message = "handleSignupException is called with authRequestException = $authRequestException"
            }
        }
    }

    fun handleReturningToLoginAfterLogout() {
        if (isLoginCompleted) {
            mutableShouldShowWelcomeScreen.value = Event(true)
            isLoginCompleted = false
        }
    }

    /**
     * The same identifier goes unchanged to both analytics clients, with no validation here.
     */
    fun userUpdated(userIdentifier: String) {
        firebaseWrapper.setUserIdentifier(userIdentifier)
        optimizelyAnalytics.setUserID(userIdentifier)
    }

    /**
     * Each call launches a separate coroutine and returns its Job, so two calls run two flows that
     * both post to onLoginAction.
     */
    fun login(loginHint: String? = null) = viewModelScope.launch(showAuthHandler) {
        val authRequestConfig = appAuthRequestConfigProvider.getAuthRequestConfig(
            loginHint = loginHint
        )

        // collectLatest cancels handling of an older state when a newer one arrives; each branch
        // here only logs or posts, so it finishes quickly.
        authRequestProvider.login(authRequestConfig).collectLatest {
            when (it) {
                is AuthRequestState.Failed -> {
                    // Logged before mapping, so the rethrown caller-activity exceptions are
                    // recorded too.
                    identityObservabilityLogger.logFailedAuth(it.exception)
                    handleLoginException(it.exception)
                }

                AuthRequestState.InProgress -> {
                    // do nothing
                }

                is AuthRequestState.Succeeded -> {
                    sendAction(OnAuthLoginAction.Succeeded(it.token))
                }
            }
        }
    }

    class Factory @Inject constructor(
        private val firebaseWrapper: FirebaseWrapper,
        private val optimizelyAnalytics: OptimizelyAnalytics,
        private val appAuthRequestConfigProvider: AppAuthRequestConfigProvider,
        private val authRequestProvider: AuthRequestProvider,
        private val identityObservabilityLogger: IdentityObservabilityLogger
    ) : ViewModelProvider.Factory {
        /**
         * create ignores modelClass and always builds a LoginViewModel; the cast to T is
         * unchecked, which is why the warning is suppressed.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LoginViewModel(
                firebaseWrapper = firebaseWrapper,
                optimizelyAnalytics = optimizelyAnalytics,
                appAuthRequestConfigProvider = appAuthRequestConfigProvider,
                authRequestProvider = authRequestProvider,
                identityObservabilityLogger = identityObservabilityLogger,
            ) as T
        }
    }
}
