/*
 * Overwrites arrays in place with values from one shared strong SecureRandom. The copy variants
 * return the old contents and can scrub the original.
 */
@file:JvmName("RandomFill")

package io.renbeza.client.meta.process

import java.security.SecureRandom

val random: SecureRandom = SecureRandom.getInstanceStrong()

/**
 * A null array is returned as null; otherwise the same array is returned.
 */
fun fillRandomBytes(bytes: ByteArray?): ByteArray? {
    if (bytes != null) {
        random.nextBytes(bytes)
    }
    return bytes
}

fun copyRandomBytes(bytes: ByteArray, clobber: Boolean): ByteArray {
    // The copy is taken before the fill, so the caller keeps the old data.
    val clone = bytes.copyOf()
    if (clobber) {
        fillRandomBytes(bytes)
    }
    return clone
}

fun fillRandomChars(chars: CharArray?): CharArray? {
    if (chars != null) {
        for (i in chars.indices) {
            // nextInt(0xFFFF) yields values from 0 to 0xFFFE, so the char 0xFFFF is never written.
            chars[i] = random.nextInt(0xFFFF).toChar()
        }
    }
    return chars
}

fun copyRandomChars(chars: CharArray, clobber: Boolean): CharArray {
    val clone = chars.copyOf()
    if (clobber) {
        fillRandomChars(chars)
    }
    return clone
}

fun fillRandomInts(ints: IntArray?): IntArray? {
    if (ints != null) {
        for (i in ints.indices) {
            ints[i] = random.nextInt()
        }
    }
    return ints
}

fun copyRandomInts(ints: IntArray, clobber: Boolean): IntArray {
    val clone = ints.copyOf()
    if (clobber) {
        fillRandomInts(ints)
    }
    return clone
}
