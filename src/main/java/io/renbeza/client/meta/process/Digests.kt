/*
 * Converts between hex strings, raw bytes and text through HexCodec, and computes SHA-256 over
 * byte arrays in argument order. The hex encoders can pass their input on for overwriting after it
 * is encoded. hashWithSalt feeds the value and then the salt into sha256.
 */
@file:JvmName("Digests")

package io.renbeza.client.meta.process

import java.nio.charset.Charset
import java.security.MessageDigest

fun String?.decodeString(charset: Charset = Charsets.UTF_8): String? {
    return toBytes()?.let { String(it, charset) }
}

fun String?.toBytes(): ByteArray? {
    return this?.let { HexCodec.decodeHexString(it) }
}

/**
 * With clobber set, the array goes to fillRandomBytes only after the hex string is built, so the
 * returned string reflects the original contents.
 */
fun ByteArray?.toHexString(clobber: Boolean = false): String? {
    return if (this == null) null else {
        val string = HexCodec.toHex(this);
        if (clobber) fillRandomBytes(this)
        string
    }
}

fun IntArray?.toHexString(clobber: Boolean = false): String? {
    return if (this == null) null else {
        val string = HexCodec.toHexInts(this);
        if (clobber) fillRandomInts(this)
        string
    }
}

fun List<String>?.toByteArrays(): Array<ByteArray?>? {
    val list = this
    return if (list == null) null else {
        // Each element is decoded on its own, so the result keeps the list's length, with null
        // slots for elements that fail to decode.
        Array(list.count()) { list[it].toBytes() }
    }
}

/**
 * Null entries are skipped, so a null element hashes the same as an empty array.
 */
fun sha256(value: Iterable<ByteArray?>): ByteArray {
    val digest = MessageDigest.getInstance("SHA-256")
    value.forEach {
        it?.let { value -> digest.update(value) }
    }
    return digest.digest()
}



/**
 * All non-null pieces feed one digest as a single stream with no separators, so sha256(ab, c)
 * equals sha256(a, bc).
 */
fun sha256(value: ByteArray?, vararg values: ByteArray?): ByteArray {
    val digest = MessageDigest.getInstance("SHA-256")
    value?.let {
        digest.update(it)
    }
    values.forEach {
        if (it != null) {
            digest.update(it)
        }
    }
    return digest.digest()
}

// sha256 with salt.
fun hashWithSalt(value: String, salt: String? = null) =
    sha256(value.toByteArray(), salt?.toByteArray())

// sha256 with salt.
fun hashWithSalt(value: ByteArray?, salt: String? = null) =
    sha256(value, salt?.toByteArray())

// sha256 with salt.
fun hashWithSalt(value: IntArray, salt: String? = null) =
    sha256(
        ByteArray(value.size) { i -> value[i].toByte() },
        salt?.toByteArray()
    )
