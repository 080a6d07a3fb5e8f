/*
 * Links the auth request manager, repository and migration helper to the AuthRequestProvider
 * contract through one stored caller activity. initCallerActivity stores the activity and watches
 * its lifecycle, so the reference is dropped when the activity is destroyed. Login, signup and
 * migrate each set the manager's result flow to a starting state, run their call only if that
 * state is not Failed, and return the manager's flow. Token, authorization and clearing calls go
 * straight to the repository.
 */
package com.fenvevo.identity.auth.implementation.sso.provider

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.request.migration.hint.LegacyLoginData
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import com.fenvevo.identity.auth.api.sso.model.response.error.AuthRequestException
import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider
import com.fenvevo.identity.auth.implementation.helper.migration.AppAuthMigrationHelper
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import com.fenvevo.identity.auth.implementation.sso.manager.AuthRequestManager
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class AppAuthRequestProvider @Inject constructor(
    private val authRequestManager: AuthRequestManager,
    private val repository: AuthRepository,
    private val appAuthMigrationHelper: AppAuthMigrationHelper,
) : AuthRequestProvider {

    /**
     * Set by initCallerActivity and set to null again in onDestroy; a null value makes every auth
     * action fail with CallerActivityIsNotInitialized.
     */
    private var callerActivity: AppCompatActivity? = null

    private val callerActivityLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            Log.d("AppAuthRequestProvider - caller activity is being destroyed")
            super.onDestroy(owner)
            // The observer must be removed before the reference is cleared, because removal
            // reaches the lifecycle through callerActivity and would do nothing once it is null.
            removeCallerActivityLifecycleObserver()
            clearCallerActivityReference()
        }
    }

    /**
     * Must run before login, signup or migrate, or they return a flow already in Failed.
     */
    override fun initCallerActivity(activity: AppCompatActivity) {
        callerActivity = activity
        registerForCallerActivityLifecycle()
    }

    private fun registerForCallerActivityLifecycle() {
        callerActivity?.lifecycle?.addObserver(callerActivityLifecycleObserver)
    }

    private fun clearCallerActivityReference() {
        callerActivity = null
    }

    private fun removeCallerActivityLifecycleObserver() {
        callerActivity?.lifecycle?.removeObserver(callerActivityLifecycleObserver)
    }

    override suspend fun login(authRequestConfig: AuthRequestConfig): StateFlow<AuthRequestState> = invokeAuthenticationAction {
        // The let only guards the null case; when callerActivity is null,
        // initAuthRequestResultStateFlow has already set Failed, so this block is not reached.
        callerActivity?.let {
            authRequestManager.login(it, authRequestConfig)
        }
    }

    override suspend fun signup(authRequestConfig: AuthRequestConfig): StateFlow<AuthRequestState> = invokeAuthenticationAction {
        callerActivity?.let {
            authRequestManager.signup(it, authRequestConfig)
        }
    }

    override suspend fun migrate(authRequestConfig: AuthRequestConfig, legacyLoginData: LegacyLoginData): StateFlow<AuthRequestState> = invokeAuthenticationAction {
        callerActivity?.let {
            appAuthMigrationHelper.migrate(
                it,
                authRequestConfig,
                legacyLoginData
            )
        }
    }

    override fun getCachedToken(): String? {
        return repository.getLatestAuthState().accessToken
    }

    // Runs the action only while the caller activity is usable, then hands back the result flow.
    private suspend fun invokeAuthenticationAction(action: suspend () -> Unit): StateFlow<AuthRequestState> {
        // Must come first, since isCallerActivityActive reads the value this call has just set.
        initAuthRequestResultStateFlow()
        if (isCallerActivityActive()) {
            action.invoke()
        }
        return authRequestManager.getAuthRequestResultStateFlow()
    }

    private fun isCallerActivityActive(): Boolean {
        // Reads the state just set rather than the activity itself: a finishing activity leads to
        // Failed(CallerActivityIsNotActive), this returns false, and the caller gets that Failed
        // flow without any manager call.
        return authRequestManager.getAuthRequestResultStateFlow().value !is AuthRequestState.Failed
    }

    private fun initAuthRequestResultStateFlow() {
        if (callerActivity != null) {
            // Destroyed and finishing activities are treated the same; either one blocks the
            // request.
            if (callerActivity!!.isDestroyed || callerActivity!!.isFinishing) {
                authRequestManager.initAuthRequestResultStateFlow(AuthRequestState.Failed(AuthRequestException.CallerActivityIsNotActive))
            } else {
                authRequestManager.initAuthRequestResultStateFlow(AuthRequestState.InProgress)
            }
        } else {
            authRequestManager.initAuthRequestResultStateFlow(AuthRequestState.Failed(AuthRequestException.CallerActivityIsNotInitialized))
        }
    }

    override fun isAuthorized(): Boolean {
        return repository.getLatestAuthState().isAuthorized
    }

    override fun clear() {
        repository.clearAuthState()
    }
}
