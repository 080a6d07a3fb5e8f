/*
 * Extension functions that store booleans, nullable numbers and enums as a single Int or Long each
 * in a Parcel. The Parcel is read sequentially, so values must be read back with the matching
 * functions in the order they were written.
 */
package io.renbeza.client.meta.codec

import android.os.Parcel

// Nullable values are written with Int.MIN_VALUE / Long.MIN_VALUE standing for null.

fun Parcel.readBoolean(): Boolean {
    return readInt() == 1
}

fun Parcel.writeBoolean(value: Boolean?) {
    // Null is written as 0, so it reads back as false, not null.
    writeInt(if (value == true) 1 else 0)
}

fun Parcel.writeNullableInt(value: Int?) {
    // A real Int.MIN_VALUE cannot be told apart from null and reads back as null.
    writeInt(value ?: Int.MIN_VALUE)
}

fun Parcel.writeNullableLong(value: Long?) {
    writeLong(value ?: Long.MIN_VALUE)
}

@Suppress("NOTHING_TO_INLINE")
inline fun <reified T : Enum<T>> Parcel.readEnum(): T {
    // The enum is stored by its ordinal, so reordering the constants changes what older data
    // decodes to. An ordinal that is out of range throws.
    return T::class.java.enumConstants?.get(readInt())!!
}

fun <T : Enum<T>> Parcel.writeEnum(value: T) {
    writeInt(value.ordinal)
}

@Suppress("NOTHING_TO_INLINE")
inline fun <reified T : Enum<T>> Parcel.readNullableEnum(): T? {
    val ordinal = readInt()
    return if (ordinal == Int.MIN_VALUE) null else T::class.java.enumConstants?.get(ordinal)
}

fun <T : Enum<T>> Parcel.writeNullableEnum(value: T?) {
    writeInt(value?.ordinal ?: Int.MIN_VALUE)
}

fun Parcel.readNullableInt(): Int? {
    val value = readInt()
    return if (value == Int.MIN_VALUE) null else value
}

fun Parcel.writeNullableBoolean(value: Boolean?) {
    writeInt(value?.let { if (it) 1 else 0 } ?: Int.MIN_VALUE)
}

fun Parcel.readNullableBoolean(): Boolean? {
    return readNullableInt()?.let { it == 1 }
}

fun Parcel.readNullableLong(): Long? {
    val value = readLong()
    return if (value == Long.MIN_VALUE) null else value
}
