/*
 * This is the Float form of the Boolean helper. It sends an initial read, then sends a re-read of
 * key for every change to watchedKey.
 */
package com.fenvevo.base.common.storage

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend inline fun ProducerScope<Float>.sendFloatPreference(
    preferences: SharedPreferences,
    watchedKey: String,
    storage: PreferenceStorageBuilder.SharedPreferenceStorage,
    key: String,
    defaultValue: Float,
) {
    val listener =
        object : SharedPreferences.OnSharedPreferenceChangeListener {
            override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, changedKey: String?) {
                if (changedKey == watchedKey) {
                    trySend(storage.getFloat(key, defaultValue))
                }
            }
        }

    preferences.registerOnSharedPreferenceChangeListener(listener)

    // A default is returned when the key is absent, so the first emission always carries a value.
    trySend(storage.getFloat(key, defaultValue))

    // The listener stays referenced while this suspends, which matters because SharedPreferences
    // holds listeners only weakly. On close it is unregistered.
    awaitClose {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
