/*
 * Stores and reads key-value settings in a private SharedPreferences file and exposes single keys
 * as cold Flows. build opens the file by name and wraps it in SharedPreferenceStorage, which
 * forwards each put, remove and get to the platform object. Each *AsFlow method registers a change
 * listener through observeObject, which filters by key, then re-reads the value through the
 * matching getter and sends it into a callbackFlow channel. The listener stays registered only
 * while a collector is active and is removed in awaitClose.
 */
package com.fenvevo.base.common.storage

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Builder to create a SharedPreferenceStorage.
 */
class PreferenceStorageBuilder @Inject constructor(
    private val context: Context,
) {

    /**
     * getSharedPreferences returns the same instance for the same fileName within a process, so
     * storages built with one name share their data and listeners.
     */
    fun build(fileName: String): PreferenceStorage {
        val sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        return SharedPreferenceStorage(sharedPreferences)
    }

    class SharedPreferenceStorage(
        private val sharedPreferences: SharedPreferences,
    ) : PreferenceStorage {

        @SuppressLint("UseKtx")
        override fun put(key: String, value: String) {
            // apply updates the in-memory map at once and writes to disk in the background, so a
            // following get sees the new value even before the write finishes.
            sharedPreferences.edit().putString(key, value).apply()
        }

        @SuppressLint("UseKtx")
        override fun put(key: String, value: Long) {
            sharedPreferences.edit().putLong(key, value).apply()
        }

        @SuppressLint("UseKtx")
        override fun put(key: String, value: Int) {
            sharedPreferences.edit().putInt(key, value).apply()
        }

        @SuppressLint("UseKtx")
        override fun put(key: String, value: Boolean) {
            sharedPreferences.edit().putBoolean(key, value).apply()
        }

        @SuppressLint("UseKtx")
        override fun remove(key: String) {
            sharedPreferences.edit().remove(key).apply()
        }

        /**
         * clear and apply run on one Editor, so every key is dropped in a single commit.
         */
        override fun clear() {
            with(sharedPreferences.edit()) {
                clear()
                apply()
            }
        }

        /**
         * Unlike the other getters, a missing key yields null instead of a caller-supplied
         * default.
         */
        override fun getString(key: String): String? {
            return sharedPreferences.getString(key, null)
        }

        override fun getLong(key: String, defaultValue: Long): Long {
            return sharedPreferences.getLong(key, defaultValue)
        }

        override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
            return sharedPreferences.getBoolean(key, defaultValue)
        }

        override fun getInt(key: String, defaultValue: Int): Int {
            return sharedPreferences.getInt(key, defaultValue)
        }

        override fun getFloat(key: String, defaultValue: Float): Float {
            return sharedPreferences.getFloat(key, defaultValue)
        }

        override fun contains(key: String): Boolean {
            return sharedPreferences.contains(key)
        }

        /**
         * No value is emitted on collection; the first emission comes only after the key changes.
         * A removal emits null.
         */
        override fun getStringAsFlow(key: String): Flow<String?> = callbackFlow {
            val listener = sharedPreferences.observeStringValues(key) {
                trySend(getString(it))
            }
            // Without this unregister the listener would stay attached to the SharedPreferences
            // after the collector cancels.
            awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }

        override fun getLongAsFlow(key: String, defaultValue: Long): Flow<Long> = callbackFlow {
            // The trySend result is ignored, so a value is dropped if the channel is full or
            // already closed. With defaultValue 0, removing the key emits 0.
            val listener = sharedPreferences.observeLongValues(key) {
                trySend(getLong(it, defaultValue))
            }
            awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }

        override fun getBooleanAsFlow(key: String, defaultValue: Boolean): Flow<Boolean> =
            callbackFlow {
                val listener = sharedPreferences.observeBooleanValues(key) {
                    trySend(getBoolean(it, defaultValue))
                }
                awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
            }

        override fun getIntAsFlow(key: String, defaultValue: Int): Flow<Int> = callbackFlow {
            val listener = sharedPreferences.observeIntValues(key) {
                trySend(getInt(it, defaultValue))
            }
            awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }

        override fun getFloatAsFlow(key: String, defaultValue: Float): Flow<Float> = callbackFlow {
            val listener = sharedPreferences.observeFloatValues(key) {
                trySend(getFloat(it, defaultValue))
            }
            awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }
}

// Registers a listener that fires only when the given key changes.
@Suppress("NOTHING_TO_INLINE")
private inline fun SharedPreferences.observeObject(
    key: String,
    crossinline onChanged: () -> Unit,
): SharedPreferences.OnSharedPreferenceChangeListener {
    // A null changedKey, which newer platform versions pass after clear, never equals key, so a
    // clear does not trigger onChanged.
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (changedKey == key) onChanged()
    }
    registerOnSharedPreferenceChangeListener(listener)
    return listener
}

/**
 * The per-type wrappers are identical apart from their names; each passes the observed key back to
 * onChanged so the caller can read it with the matching getter.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun SharedPreferences.observeStringValues(
    key: String,
    crossinline onChanged: (key: String) -> Unit,
): SharedPreferences.OnSharedPreferenceChangeListener =
    observeObject(key) { onChanged(key) }

@Suppress("NOTHING_TO_INLINE")
private inline fun SharedPreferences.observeLongValues(
    key: String,
    crossinline onChanged: (key: String) -> Unit,
): SharedPreferences.OnSharedPreferenceChangeListener =
    observeObject(key) { onChanged(key) }

@Suppress("NOTHING_TO_INLINE")
private inline fun SharedPreferences.observeBooleanValues(
    key: String,
    crossinline onChanged: (key: String) -> Unit,
): SharedPreferences.OnSharedPreferenceChangeListener =
    observeObject(key) { onChanged(key) }

@Suppress("NOTHING_TO_INLINE")
private inline fun SharedPreferences.observeIntValues(
    key: String,
    crossinline onChanged: (key: String) -> Unit,
): SharedPreferences.OnSharedPreferenceChangeListener =
    observeObject(key) { onChanged(key) }

@Suppress("NOTHING_TO_INLINE")
private inline fun SharedPreferences.observeFloatValues(
    key: String,
    crossinline onChanged: (key: String) -> Unit,
): SharedPreferences.OnSharedPreferenceChangeListener =
    observeObject(key) { onChanged(key) }

/**
 * Unlike the *AsFlow methods above, this flow sends the current value as soon as the listener is
 * attached.
 */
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

    registerOnSharedPreferenceChangeListener(listener)
    // Registering before the first read means a change that lands between the two steps is still
    // delivered instead of lost.
    trySend(getMethod())

    awaitClose {
        unregisterOnSharedPreferenceChangeListener(listener)
    }
}
