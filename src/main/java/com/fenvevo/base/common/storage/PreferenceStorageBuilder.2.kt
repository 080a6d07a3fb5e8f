package com.fenvevo.base.common.storage

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

private inline fun <reified T> SharedPreferences.asFlow(
    key: String,
    noinline getMethod: () -> T?,
) = callbackFlow {
    val listener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (changedKey == key) {
                trySend(getMethod())
            }
        }

    // Registered before the first read, so a change made in between is still emitted.
    registerOnSharedPreferenceChangeListener(listener)
    trySend(getMethod())

    // Runs when collection stops, so the listener never outlives the flow.
    awaitClose {
        unregisterOnSharedPreferenceChangeListener(listener)
    }
}
