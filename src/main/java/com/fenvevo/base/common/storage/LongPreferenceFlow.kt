/*
 * Long counterpart of the Int preference flow, with the same cycle of registering, emitting the
 * current value and re-reading on change; the listener is removed when the collector cancels.
 */
package com.fenvevo.base.common.storage

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal fun longPreferenceFlow(
    preferences: SharedPreferences,
    key: String,
    storage: PreferenceStorageBuilder.SharedPreferenceStorage,
    prefKey: String,
    defaultValue: Long
): Flow<Long> = callbackFlow {
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (changedKey == key) {
            trySend(storage.getLong(prefKey, defaultValue))
        }
    }
    preferences.registerOnSharedPreferenceChangeListener(listener)
    // trySend never suspends, so a value that does not fit in the channel's buffer is dropped
    // rather than waited for.
    trySend(storage.getLong(prefKey, defaultValue))
    awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
}
