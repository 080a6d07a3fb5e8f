/*
 * Forwards changes of one preference key into a producer channel by reading the current string
 * from storage and offering it without suspending.
 */
package com.fenvevo.base.common.storage

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import com.fenvevo.base.common.storage.PreferenceStorageBuilder.SharedPreferenceStorage

import kotlinx.coroutines.channels.ProducerScope

internal class StringPreferenceListener(
    private val key: String,
    private val scope: ProducerScope<String?>,
    private val storage: SharedPreferenceStorage,
    private val inlinedKey: String,
) : OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(preferences: SharedPreferences, changedKey: String?) {
        // A null changedKey never equals the non-null key, so such callbacks send nothing.
        if (changedKey == key) {
            val updatedValue = storage.getString(inlinedKey)
            scope.trySend(updatedValue)
        }
    }
}
