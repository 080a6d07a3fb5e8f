/*
 * Turns one preference key into a stream of strings inside a producer coroutine. It registers a
 * listener, sends the stored value once, then suspends until the channel closes, when the listener
 * is removed.
 */
package com.fenvevo.base.common.storage

import android.content.SharedPreferences
import com.fenvevo.base.common.storage.PreferenceStorageBuilder.SharedPreferenceStorage

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Emits the current value, then every change of the key, until the channel is closed.
suspend fun ProducerScope<String?>.observeStringChanges(
    preferences: SharedPreferences,
    key: String,
    storage: SharedPreferenceStorage,
    inlinedKey: String,
) {
    val listener = StringPreferenceListener(
        key = key,
        scope = this,
        storage = storage,
        inlinedKey = inlinedKey,
    )
    // Registering before reading the initial value means a change made between the two steps still
    // gets sent.
    preferences.registerOnSharedPreferenceChangeListener(
        listener
    )
    val initialValue = storage.getString(inlinedKey)
    trySend(initialValue)
    awaitClose(
        UnregisterListener(
            preferences = preferences,
            listener = listener,
        )
    )
}
