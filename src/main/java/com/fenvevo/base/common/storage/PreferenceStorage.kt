package com.fenvevo.base.common.storage

import kotlinx.coroutines.flow.Flow

/** Typed key-value storage whose values can also be observed. */
interface PreferenceStorage {
    fun put(key: String, value: String)

    fun put(key: String, value: Long)

    fun put(key: String, value: Int)

    fun put(key: String, value: Boolean)

    fun remove(key: String)

    fun clear()

    fun getString(key: String): String?

    fun getLong(key: String, defaultValue: Long): Long

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun getInt(key: String, defaultValue: Int): Int

    fun getFloat(key: String, defaultValue: Float): Float

    fun contains(key: String): Boolean

    fun getStringAsFlow(key: String): Flow<String?>

    fun getLongAsFlow(key: String, defaultValue: Long): Flow<Long>

    fun getBooleanAsFlow(key: String, defaultValue: Boolean): Flow<Boolean>

    fun getIntAsFlow(key: String, defaultValue: Int): Flow<Int>

    fun getFloatAsFlow(key: String, defaultValue: Float): Flow<Float>
}
