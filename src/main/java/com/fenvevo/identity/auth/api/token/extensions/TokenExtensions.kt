/*
 * Wraps the callback-based getToken in a suspend function that waits for a callback and resumes
 * with the access token, which may be null.
 */
package com.fenvevo.identity.auth.api.token.extensions

import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun TokenProvider.getAccessToken() = suspendCoroutine { continuation ->
    Log.dAndCrashTracker("getAccessToken() called")
    getToken(
        object : TokenProvider.TokenCallback {

            override fun onSuccess(accessToken: String?) {
                Log.d("fetched token")
                continuation.resume(accessToken)

                if (accessToken == null) {
                    Log.e("Fetched token is null")
                }
            }

            override fun onError(tokenError: TokenError?) {
                Log.e("Unable to fetch token")
                // Errors are not thrown: the caller gets null, as for a null token, and the
                // TokenError is dropped.
                continuation.resume(null)
            }
        }
    )
}
