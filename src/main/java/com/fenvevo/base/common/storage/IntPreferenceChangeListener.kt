/*
 * Pushes the Int stored under key into a producer channel each time watchedKey changes; it sends
 * nothing at registration, only after a matching change.
 */
package com.fenvevo.base.common.storage

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope

class IntPreferenceChangeListener(
    private val watchedKey: String,
    private val scope: ProducerScope<Int>,
    private val storage: PreferenceStorageBuilder.SharedPreferenceStorage,
    private val key: String,
    private val defaultValue: Int,
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, changedKey: String?) {
        // trySend does not suspend on this callback. If the channel is full or closed, the value
        // is dropped.
        if (changedKey == watchedKey) scope.trySend(storage.getInt(key, defaultValue))
    }
}
