/*
 * Extension helpers read and write typed values in a PersistableBundle, and compare PendingMessage
 * ids. String keys are stored under their hashCode() text, TypedKey keys under key.key as-is, and
 * nested bundles under "index-". Every read funnels into getTypedValueChecked. There, a non-null
 * protocol turns a wrong-typed value into an InvalidMessageException, and the Required variants
 * also throw when the value is missing. Writes go through PrefixedBundle.putEntry and skip null
 * values.
 */
package io.renbeza.client.meta.protocol

import android.os.PersistableBundle
import io.renbeza.client.meta.bundle.PrefixedBundle
import java.util.UUID

/**
 * The key is hashed the same way as in putValue(String). Because a protocol is passed, the string
 * is not cut at '|', and a missing or wrong-typed value throws.
 */
fun PersistableBundle.getRequiredString(key: String, protocol: ProtocolVersion) = getTypedValueChecked(key.hashCode().toString(), String::class.java, protocol) ?: throwError(protocol, key)

/**
 * Returns true if this [Message2] has lenient [MessageOptions].
 */
val Message2?.isLenient: Boolean
    get() = this?.option?.lenient ?: false

/**
 * Returns true if this [Message2] has strict [MessageOptions].
 */
val Message2?.isStrict: Boolean
    get() = this?.option?.strict ?: false

fun PendingMessage.getIdString() = uuidText

/**
 * The index is used as plain decimal text, e.g. 3 -> "3", with no hashing. With no protocol, a
 * stored string is cut at its first '|'.
 */
fun PersistableBundle.getStringAt(key: Int) = getTypedValueChecked(key.toString(), String::class.java, null)

/**
 * A trailing '-' keeps nested-bundle keys apart from getStringAt keys, e.g. 2 -> "2-". A
 * non-bundle value yields null.
 */
fun PersistableBundle.getNestedBundle(index: Int): PersistableBundle? = get("$index-") as? PersistableBundle

fun PersistableBundle.getStringValue(key: String) = getTypedValue(key, String::class.java)

fun <T> PersistableBundle.getValue(key: TypedKey<T>) = getTypedValueChecked(key.key, key.type, null)

fun <T> PersistableBundle.getRequiredValue(key: TypedKey<T>, protocol: ProtocolVersion) = getTypedValueChecked(key.key, key.type, protocol) ?: throwError(protocol, key.key)

fun <T> PersistableBundle.getTypedValue(key: String, type: Class<T>): T? = getTypedValueChecked(key.hashCode().toString(), type, null)

/**
 * Gets the typed value for the provided key, if present and if the value is an instance of [type]. If the value is present but invalid and a [protocol] is given, an [InvalidMessageException] error will be thrown.
 *
 * If no [protocol] is given and the [type] is a [CharSequence], then the [String] before the first '|' character is returned.
 */
fun <T> PersistableBundle.getTypedValueChecked(key: String, type: Class<T>, protocol: ProtocolVersion?): T? {

    val value = get(key)

    if (value != null) {

        // This only applies without a protocol: "abc|def|g" returns "abc", and a value with no '|'
        // returns whole. Any non-string value is turned into text first.
        if (protocol == null && CharSequence::class.java.isAssignableFrom(type)) {
            return value.toString().split("|", limit = 2)[0] as? T
        }

        // Int arrays are narrowed element by element, so 300 becomes the byte 44 (300 - 256).
        if (type == ByteArray::class.java && value is IntArray) {
            return value.map(Int::toByte).toByteArray() as? T
        }

        if (type == CharArray::class.java && value is IntArray) {
            return value.map(Int::toChar).toCharArray() as? T
        }

        if (type == ShortArray::class.java && value is IntArray) {
            return value.map(Int::toShort).toShortArray() as? T
        }

        // Class.isInstance is always false for primitive classes, so an Integer read from the
        // bundle would never match Int's primitive class. Mapping to the wrapper class lets it
        // match.
        val boxed = if (type.isPrimitive) when (type) {
            Int::class.javaPrimitiveType -> Int::class.javaObjectType
            Long::class.javaPrimitiveType -> Long::class.javaObjectType
            Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType
            Short::class.javaPrimitiveType -> Short::class.javaObjectType
            Byte::class.javaPrimitiveType -> Byte::class.javaObjectType
            Char::class.javaPrimitiveType -> Char::class.javaObjectType
            Float::class.javaPrimitiveType -> Float::class.javaObjectType
            Double::class.javaPrimitiveType -> Double::class.javaObjectType
            else -> type
        } else type

        // The cast to T is unchecked because of erasure, so this isInstance test is the real type
        // guard.
        if (boxed.isInstance(value)) {
            return value as? T
        } else if (protocol != null) {
            throwError(protocol, key)
        }
    }
    // This is reached when the key is absent, or when the value has the wrong type and no protocol
    // was given.
    return null
}

fun <T, R> PersistableBundle.getPair(key1: TypedKey<T>, key2: TypedKey<R>) = Pair(getValue(key1), getValue(key2))

/**
 * Each key is checked in order, so the first missing or invalid one throws.
 */
fun <T, R> PersistableBundle.getPair(key1: TypedKey<T>, key2: TypedKey<R>, protocol: ProtocolVersion) = Pair(getRequiredValue(key1, protocol), getRequiredValue(key2, protocol))

fun <T, R, S> PersistableBundle.getTriple(key1: TypedKey<T>, key2: TypedKey<R>, key3: TypedKey<S>) = Triple(getValue(key1), getValue(key2), getValue(key3))

fun <T, R, S> PersistableBundle.getTriple(key1: TypedKey<T>, key2: TypedKey<R>, key3: TypedKey<S>, protocol: ProtocolVersion) = Triple(getRequiredValue(key1, protocol), getRequiredValue(key2, protocol), getRequiredValue(key3, protocol))

/**
 * Throws an [InvalidMessageException] for the provided [protocol] version and [key] with an optional [cause].
 */
fun PersistableBundle.throwError(protocol: ProtocolVersion, key: String, cause: Throwable? = null): Nothing = throw InvalidMessageException(protocol, this, key, cause)

/**
 * Throws an [InvalidMessageException] for the provided [protocol] version with an optional [key] and [cause].
 */
fun PersistableBundle.throwError(protocol: ProtocolVersion, cause: Throwable? = null, key: TypedKey<*>? = null): Nothing = throw InvalidMessageException(protocol, this, key?.key, cause)

fun PersistableBundle.putNestedBundle(index: Int, value: PersistableBundle) = putPersistableBundle("$index-", value)

/**
 * A null value writes nothing and leaves any entry already under the key in place.
 */
fun <T> PersistableBundle.putValue(key: TypedKey<T>, value: T?) {
    if (value != null) {
        PrefixedBundle.putEntry(key.key, value, this)
    }
}

/**
 * The key is hashed, which matches what getTypedValue, getStringValue and getRequiredString read.
 */
fun <T> PersistableBundle.putValue(key: String, value: T?) {
    if (value != null) {
        PrefixedBundle.putEntry(key.hashCode().toString(), value, this)
    }
}

fun newChunkMap(): LinkedHashMap<TypedKey<PersistableBundle>, PersistableBundle> = LinkedHashMap()

/**
 * Null chunks are dropped and insertion order is kept. A repeated key keeps its first position but
 * takes the later value.
 */
fun toChunkMap(vararg chunks: Pair<TypedKey<PersistableBundle>, PersistableBundle?>): LinkedHashMap<TypedKey<PersistableBundle>, PersistableBundle> {
    val map = LinkedHashMap<TypedKey<PersistableBundle>, PersistableBundle>(chunks.size)
    for ((key, value) in chunks) {
        if (value != null) {
            map.put(key, value)
        }
    }
    return map
}

/**
 * Two null messages compare equal here, while null against non-null is false.
 */
fun PendingMessage?.isSameRequest(requestId: PendingMessage?) = this?.id == requestId?.id

/**
 * A null receiver gives false, since requestId is never null.
 */
fun PendingMessage?.hasRequestId(requestId: String) = this?.uuidText == requestId

fun PendingMessage?.hasRequestUuid(requestId: UUID) = this?.id == requestId

fun PendingMessage?.getIdStringOrNull() = this?.getIdString()

/**
 * This enables bundle[key] = value, so assigning null does nothing.
 */
operator fun <T> PersistableBundle.set(key: TypedKey<T>, value: T?) = putValue(key, value)

/**
 * The enum is stored by its name string.
 */
fun PersistableBundle.putStickiness(key: TypedKey<String>, value: io.renbeza.client.ClientStickiness) = putValue(key, value.name)

/** The sub-bundle [key] of a header, or null. */
fun section(bundle: PersistableBundle?, key: TypedKey<PersistableBundle>): PersistableBundle? = bundle?.getValue(key)
