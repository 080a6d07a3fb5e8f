package com.fenvevo.reader.core.utils

/** Conversions between bytes, hex strings and big-endian integers used by the reader protocol. */
object HexUtils {
    private const val HEX = "0123456789ABCDEF"

    /** Hex digits without separators, or with a space between bytes when [compact] is false. */
    @JvmStatic
    @JvmOverloads
    fun bsToString(bytes: ByteArray?, compact: Boolean = true): String {
        bytes ?: return ""
        val separator = if (compact) "" else " "
        return bytes.joinToString(separator) { b -> "${HEX[(b.toInt() shr 4) and 0xF]}${HEX[b.toInt() and 0xF]}" }
    }

    @JvmStatic
    fun stringToBytes(hex: String): ByteArray {
        val clean = hex.replace(" ", "")
        require(clean.length % 2 == 0) { "Odd number of hex digits: $hex" }
        return ByteArray(clean.length / 2) { i -> clean.substring(2 * i, 2 * i + 2).toInt(16).toByte() }
    }

    /** [value] as unsigned bytes, at least [minLength] and at most [maxLength] long. */
    @JvmStatic
    fun intToBinaryBs(value: Int, minLength: Int, maxLength: Int, bigEndian: Boolean): ByteArray {
        var length = 1
        while (length < 4 && (value ushr (8 * length)) != 0) length++
        length = length.coerceIn(minLength, maxLength)
        val bytes = ByteArray(length) { i -> (value ushr (8 * (length - 1 - i))).toByte() }
        return if (bigEndian) bytes else bytes.reversedArray()
    }

    /** Big-endian unsigned value of [bytes]. */
    @JvmStatic
    fun binaryBsToInt(bytes: ByteArray): Int = binaryBsToInt(bytes, bytes.size)

    /** Big-endian unsigned value of the first [length] bytes. */
    @JvmStatic
    fun binaryBsToInt(bytes: ByteArray, length: Int): Int {
        var value = 0
        for (i in 0 until minOf(length, bytes.size)) value = (value shl 8) or (bytes[i].toInt() and 0xFF)
        return value
    }

    @JvmStatic
    fun intToHexString(value: Int): String = Integer.toHexString(value).uppercase()
}
