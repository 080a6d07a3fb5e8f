/*
 * Stores an AppAuth AuthState as JSON under one key in a private "auth" preferences file and reads
 * it back. Reads never fail: a missing or unparsable value yields a fresh state from the provider.
 * Writing null stores a fresh state's JSON instead of clearing the key.
 */
package com.fenvevo.identity.auth.implementation.sso.data.storage

import android.content.Context
import android.content.SharedPreferences
import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.implementation.helper.FreshAuthStateProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import net.openid.appauth.AuthState
import org.json.JSONException

/**
 * Implementation for [AuthStorage] which uses [SharedPreferences] to store the values.
 *
 * @property sharedPreferences the shared preferences for this application
 * @property freshAuthStateProvider generator of fresh [AuthState] that is persisted to shared preferences
 */
class AuthPreferencesManager @Inject constructor(
    @ApplicationContext context: Context, private val freshAuthStateProvider: FreshAuthStateProvider
) : AuthStorage {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("auth", Context.MODE_PRIVATE)

    override fun getAuthState(): AuthState {
        Log.v("getAuthState() called")
        // A missing key gives null here, which falls through to the fresh state at the end.
        return sharedPreferences.getString(PREFERENCE_AUTH_STATE_JSON, null)?.let {
            try {
                AuthState.jsonDeserialize(it)
            } catch (e: JSONException) {
                e.printStackTrace()
                // The corrupt JSON stays in storage; only the returned state is fresh.
                freshAuthStateProvider.getFreshAuthState()
            }
        } ?: freshAuthStateProvider.getFreshAuthState()
    }

    override fun setAuthState(state: AuthState?) {
        Log.v("setAuthState() called with: state = [$state]")
        val jsonString = state?.jsonSerializeString()
            ?: freshAuthStateProvider.getFreshAuthState().jsonSerializeString()
        // apply writes asynchronously, so a failed write is not reported to the caller.
        sharedPreferences.edit().putString(PREFERENCE_AUTH_STATE_JSON, jsonString).apply()
    }

    companion object {
        private const val PREFERENCE_AUTH_STATE_JSON = "authStateJson"
    }
}
