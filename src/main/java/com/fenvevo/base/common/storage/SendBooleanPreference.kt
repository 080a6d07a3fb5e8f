/*
 * Streams a Boolean preference as a producer: it emits the current value once, then emits a fresh
 * read each time watchedKey changes, until the channel closes.
 */
package com.fenvevo.base.common.storage

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend inline fun ProducerScope<Boolean>.sendBooleanPreference(
    preferences: SharedPreferences,
    watchedKey: String,
    storage: PreferenceStorageBuilder.SharedPreferenceStorage,
    key: String,
    defaultValue: Boolean,
) {
    val listener =
        object : SharedPreferences.OnSharedPreferenceChangeListener {
            override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, changedKey: String?) {
                if (changedKey == watchedKey) {
                    trySend(storage.getBoolean(key, defaultValue))
                }
            }
        }

    // Registering before the first read means a write that lands between the two steps still
    // triggers an emission.
    preferences.registerOnSharedPreferenceChangeListener(listener)

    trySend(storage.getBoolean(key, defaultValue))

    // Suspends until the consumer cancels or the channel closes, then detaches the listener so
    // callbacks stop.
    awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
}
