/*
 * Turns AppAuth's callback-based discovery fetch into a suspend call. fetchConfiguration parses
 * the issuer URL and starts the fetch. It then resumes the caller either with the configuration or
 * with an error mapped by the injected error helper, and logs the failure.
 */
package com.fenvevo.identity.auth.implementation.sso.data.network

import android.net.Uri
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration

internal class ConfigurationClient @Inject constructor(
    private val authErrorHelper: AuthErrorHelper,
    private val identityObservabilityLogger: AuthLoggingContract,

    ) {
    /**
     * Suspends until the callback fires; each branch of the callback resumes the continuation
     * exactly once, as suspendCoroutine requires.
     */
    suspend fun fetchConfiguration(authServiceUrl: String): AuthorizationServiceConfiguration =
        suspendCoroutine { continuation ->
            AuthorizationServiceConfiguration.fetchFromIssuer(
                Uri.parse(authServiceUrl),
                object : AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
                    override fun onFetchConfigurationCompleted(
                        serviceConfiguration: AuthorizationServiceConfiguration?,
                        ex: AuthorizationException?,
                    ) {
                        if (serviceConfiguration != null) {
                            continuation.resume(serviceConfiguration)
                        } else {
                            // A null ex is still passed to the error helper; the log call below
                            // swaps in fixed text and a generic Exception, so it always receives a
                            // name and a throwable.
                            continuation.resumeWithException(authErrorHelper.getLoginFlowErrorFromException(ex))
                            identityObservabilityLogger.logUnexpectedError(
                                name = ex?.message ?: "Get Discovery Config failed",
                                throwable = ex ?: Exception("Get Discovery Config failed for unknown reason"),
                            )
                        }

                    }
                },
            )
        }
}
