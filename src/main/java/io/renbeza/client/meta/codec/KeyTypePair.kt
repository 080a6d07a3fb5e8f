/*
 * An immutable pairing of a key string with its value class that implements TypedKey; data class
 * equality compares both.
 */
package io.renbeza.client.meta.codec

import io.renbeza.client.meta.protocol.TypedKey

data class KeyTypePair<T>(
    override val key: String,
    override val type: Class<T>
) : TypedKey<T> {

    fun getKeyText(): String {
        return key
    }

    fun getTypeClass(): Class<T> {
        return type
    }

    fun derive(key: String, type: Class<T>): KeyTypePair<T> {
        return KeyTypePair(key, type)
    }

    /**
     * Prints only the key, not the type.
     */
    override fun toString(): String {
        return key
    }

}
