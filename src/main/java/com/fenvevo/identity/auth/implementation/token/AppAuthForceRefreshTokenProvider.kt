/*
 * Wraps the base AppAuth token provider so every read of authState returns a state flagged as
 * needing a token refresh, which makes AppAuth's AuthState treat its tokens as stale whatever
 * their expiry time. When a state is handed back for storing, the flag is cleared first. The
 * getter then sets it again on the next read.
 */
package com.fenvevo.identity.auth.implementation.token

import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.contracts.InvalidTokenContract
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper
import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import javax.inject.Inject
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService

/**
 * Force the AuthState to be refreshed when getAuthState is called
 */
internal class AppAuthForceRefreshTokenProvider @Inject constructor(
  authorizationService: AuthorizationService,
  repository: AuthRepository,
  identityObservabilityLogger: AuthLoggingContract,
  authErrorHelper: AuthErrorHelper,
  invalidTokenContract: InvalidTokenContract,
  coroutinesDispatcherProvider: CoroutinesDispatcherProvider
) : AppAuthTokenProvider(
  authorizationService = authorizationService,
  repository = repository,
  identityObservabilityLogger = identityObservabilityLogger,
  authErrorHelper = authErrorHelper,
  invalidTokenContract = invalidTokenContract,
  coroutinesDispatcherProvider = coroutinesDispatcherProvider
) {

  /**
   * The flag is set on the object the base getter returns, on every read.
   */
  override val authState: AuthState
    get() = super.authState.apply {
      // force the authState to be refreshed.
      setNeedsTokenRefresh(true)
    }

  override fun updateAuthState(authState: AuthState) {
    // Cleared before the base class stores the state, so a just-refreshed state is not saved still
    // marked as stale.
    authState.setNeedsTokenRefresh(false)
    super.updateAuthState(authState)
  }
}
