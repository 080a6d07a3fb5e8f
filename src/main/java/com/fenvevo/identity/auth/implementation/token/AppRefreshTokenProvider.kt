/*
 * Pushes a fresh access token to subscribers each time the stored access token expires.
 * Subscribing through observeTokenRefresh runs startRefreshTokenIfNeeded, which reads the expiry
 * from the repository and schedules one task for that moment. On success the task emits the token
 * and schedules again for the new expiry, so the chain continues while anyone is subscribed.
 */
package com.fenvevo.identity.auth.implementation.token

import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError
import com.fenvevo.identity.auth.api.token.provider.RefreshTokenProvider
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import com.fenvevo.identity.auth.implementation.helper.TaskScheduler
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.onSubscription

/**
 * The [RefreshTokenProvider] implementation for AppAuth to announce and auto-refresh the tokens as
 * soon as they expire.
 */
internal class AppRefreshTokenProvider @Inject constructor(
  val tokenProvider: TokenProvider,
  private val taskScheduler: TaskScheduler,
  private val repository: AuthRepository,
  private val identityObservabilityLogger: AuthLoggingContract
) : RefreshTokenProvider {

    /**
     * Replay of one gives a late subscriber the last token at once. DROP_OLDEST means tryEmit
     * never fails: a new token replaces an unread one.
     */
    private val refreshToken = MutableSharedFlow<String>(
      replay = 1,
      onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val hasScheduledTask: Boolean
      get() {
        // A missing task, or one whose time has already come, counts as none, which lets the
        // success callback schedule the next task.
        val delay = taskScheduled?.getDelay(TimeUnit.MILLISECONDS) ?: 0
        return delay > 0
      }

    private val hasSubscribers: Boolean
      get() = refreshToken.subscriptionCount.value > 0

    private var taskScheduled: ScheduledFuture<*>? = null

    override fun observeTokenRefresh(): SharedFlow<String> =
      refreshToken.onSubscription {
        Log.d("Start observing auto token refresh.")
        startRefreshTokenIfNeeded()
      }

    private fun startRefreshTokenIfNeeded() {
      val latestAuthState = repository.getLatestAuthState()
      // A missing expiry becomes 0, giving a large negative delay. An expiry 1,000 ms ahead gives
      // 1000.
      val initDelay = (latestAuthState.accessTokenExpirationTime
        ?: 0) - System.currentTimeMillis()

      // onSubscription runs after the collector is registered, so the first subscriber passes this
      // check. After all collectors leave, the chain stops at its next reschedule.
      if (!hasSubscribers) return

      // A token that has already expired schedules nothing.
      if (initDelay < 0) return

      if (hasScheduledTask) return

      // refresh the token once the current access token expires
      taskScheduled = taskScheduler.schedule(initDelay) {
        tokenProvider.getToken(object : TokenProvider.TokenCallback {
          override fun onSuccess(accessToken: String?) {
            Log.d("Token refreshed with success.")

            // track success token refreshing
            identityObservabilityLogger.logTokenRefreshResult(
              isSuccess = true,
              tokenError = null
            )
            // A null token is skipped, but rescheduling still happens.
            accessToken?.let { refreshToken.tryEmit(it) }
            startRefreshTokenIfNeeded()
          }

          // Nothing is rescheduled here, so after an error the chain restarts only when a new
          // subscription arrives.
          override fun onError(tokenError: TokenError?) {
            Log.d("Error on auto-refresh token. Error: ${tokenError?.message}")

            // track token refreshing result
            identityObservabilityLogger.logTokenRefreshResult(
              isSuccess = false,
              tokenError = tokenError
            )
          }
        })
      }
    }
}
