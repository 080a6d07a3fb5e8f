/*
 * Exposes an Int preference as a Flow: each collection emits the current stored value, then
 * re-reads it through the storage wrapper whenever the watched key changes, until collection
 * stops.
 */
package com.fenvevo.base.common.storage

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal fun intPreferenceFlow(
    preferences: SharedPreferences,
    key: String,
    storage: PreferenceStorageBuilder.SharedPreferenceStorage,
    prefKey: String,
    defaultValue: Int
): Flow<Int> = callbackFlow {
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (changedKey == key) {
            trySend(storage.getInt(prefKey, defaultValue))
        }
    }
    // Registering before the first read means a change that lands between the two still causes a
    // later emission.
    preferences.registerOnSharedPreferenceChangeListener(listener)
    trySend(storage.getInt(prefKey, defaultValue))
    awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
}
