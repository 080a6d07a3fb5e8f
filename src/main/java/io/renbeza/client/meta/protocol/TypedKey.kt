/*
 * Pairs a string key with the Class of values stored there.
 */
package io.renbeza.client.meta.protocol

interface TypedKey<T> {
    val key: String
    val type: Class<T>
}
