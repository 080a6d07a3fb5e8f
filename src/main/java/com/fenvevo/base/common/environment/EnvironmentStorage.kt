/*
 * Keeps the current environment name in a preference store and passes every generic
 * PreferenceStorage call through unchanged to a delegate store. The delegate is built once per
 * instance from a fixed store name. The setter and getter for the environment name are thin
 * wrappers over this class's own put and getString, so they reach the delegate by the same path as
 * any other caller.
 */
package com.fenvevo.base.common.environment

import com.fenvevo.base.common.storage.PreferenceStorage
import com.fenvevo.base.common.storage.PreferenceStorageBuilder
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Preference storage holding information about the environment.
 */
class EnvironmentStorage @Inject constructor(
    preferenceBuilder: PreferenceStorageBuilder,
) : PreferenceStorage {

    /**
     * Built once at construction, and every override below forwards here, so changing how it is
     * built changes every read, write and observed flow of this class.
     */
    private val delegate = preferenceBuilder
        .build("kaching_user_preferences")

    /**
     * Sets the environment name.
     */
    fun setEnvironmentName(name: String) {
        // The String argument selects the String overload of put, which writes to the delegate.
        put(KEY_ENVIRONMENT_NAME, name)
    }

    /**
     * Gets the environment name.
     */
    fun getEnvironmentName(): String? =
        getString(KEY_ENVIRONMENT_NAME)

    override fun remove(key: String) = delegate.remove(key)
    override fun clear() = delegate.clear()
    override fun getString(key: String) = delegate.getString(key)
    override fun getInt(key: String, defaultValue: Int) =
        delegate.getInt(key, defaultValue)

    override fun getFloat(key: String, defaultValue: Float) =
        delegate.getFloat(key, defaultValue)

    override fun getBoolean(key: String, defaultValue: Boolean) =
        delegate.getBoolean(key, defaultValue)

    override fun getLong(key: String, defaultValue: Long) =
        delegate.getLong(key, defaultValue)

    override fun put(key: String, value: Int) = delegate.put(key, value)
    override fun put(key: String, value: Long) = delegate.put(key, value)
    override fun put(key: String, value: String) = delegate.put(key, value)
    override fun put(key: String, value: Boolean) = delegate.put(key, value)
    /**
     * The flow methods take the same keys and defaults as the plain getters, so a value written
     * through put can be observed here.
     */
    override fun getStringAsFlow(key: String): Flow<String?> = delegate.getStringAsFlow(key)
    override fun getIntAsFlow(key: String, defaultValue: Int): Flow<Int> =
        delegate.getIntAsFlow(key, defaultValue)

    override fun getFloatAsFlow(key: String, defaultValue: Float): Flow<Float> =
        delegate.getFloatAsFlow(key, defaultValue)

    override fun getBooleanAsFlow(key: String, defaultValue: Boolean): Flow<Boolean> =
        delegate.getBooleanAsFlow(key, defaultValue)

    override fun getLongAsFlow(key: String, defaultValue: Long): Flow<Long> =
        delegate.getLongAsFlow(key, defaultValue)

    override fun contains(key: String): Boolean = delegate.contains(key)

    companion object {
        // This key is private, but generic put or getString calls with the same literal string
        // reach the same entry.
        private const val KEY_ENVIRONMENT_NAME = "environment_name"
    }
}
