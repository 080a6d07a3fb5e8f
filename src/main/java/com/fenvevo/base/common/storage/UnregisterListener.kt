/*
 * Wraps listener removal as a no-argument function so awaitClose can run it when the channel
 * closes.
 */
package com.fenvevo.base.common.storage

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener

internal class UnregisterListener(
    private val preferences: SharedPreferences,
    private val listener: OnSharedPreferenceChangeListener,
) : Function0<Unit> {

    override fun invoke() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
