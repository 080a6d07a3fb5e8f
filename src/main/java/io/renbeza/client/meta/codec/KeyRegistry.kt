/*
 * Builds KeyTypePair typed keys, with int keys turned into their decimal strings, optionally
 * recording each key in a caller's set to reject duplicates.
 */
package io.renbeza.client.meta.codec

import io.renbeza.client.meta.protocol.TypedKey

object KeyRegistry {

    @JvmStatic
    fun registerIntKey(key: Int, values: MutableSet<String>?): TypedKey<String> {
        return registerKey(key.toString(), values, String::class.java)
    }

    @JvmStatic
    fun <T> registerIntKeyAs(key: Int, values: MutableSet<String>?, type: Class<T>): TypedKey<T> {
        return registerKey(key.toString(), values, type)
    }

    @JvmStatic
    fun <T> registerKey(key: String, values: MutableSet<String>?, type: Class<T>): TypedKey<T> {
        // A duplicate makes add return false and throws; a null set skips the check entirely.
        if (values != null && !values.add(key)) {
            throw IllegalStateException("$key != $values")
        }

        return KeyTypePair(key, type)
    }

}
