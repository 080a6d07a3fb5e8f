package io.renbeza.client.meta.transport

import android.os.PersistableBundle
import io.renbeza.client.meta.protocol.ProtocolVersion
import io.renbeza.client.meta.protocol.TypedKey
import io.renbeza.client.meta.protocol.getNestedBundle
import io.renbeza.client.meta.protocol.getPair
import io.renbeza.client.meta.protocol.getRequiredValue
import io.renbeza.client.meta.protocol.getTypedValueChecked
import io.renbeza.client.meta.protocol.getValue
import io.renbeza.client.meta.protocol.putValue

/** Typed reads and writes of header bundles. */
object Bundles {

    /** A null value writes nothing. */
    fun <T> put(bundle: PersistableBundle, key: TypedKey<T>, value: T?) = bundle.putValue(key, value)

    fun <T> get(bundle: PersistableBundle, key: TypedKey<T>): T? = bundle.getValue(key)

    /** Throws an InvalidMessageException when the value is missing or of another type. */
    fun <T> require(bundle: PersistableBundle, key: TypedKey<T>, protocol: ProtocolVersion): T = bundle.getRequiredValue(key, protocol)

    fun <T, R> requirePair(bundle: PersistableBundle, key1: TypedKey<T>, key2: TypedKey<R>, protocol: ProtocolVersion) = bundle.getPair(key1, key2, protocol)

    /** Reads a raw (not typed-key) entry. */
    fun <T> read(bundle: PersistableBundle, key: String, type: Class<T>): T? = bundle.getTypedValueChecked(key, type, null)

    /** The item at [index] of a list bundle. */
    fun at(bundle: PersistableBundle, index: Int): PersistableBundle? = bundle.getNestedBundle(index)
}
