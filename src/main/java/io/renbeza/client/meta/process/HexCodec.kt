package io.renbeza.client.meta.process

/**
 * Hex encoding and decoding of byte and int arrays.
 */
object HexCodec {

    const val ZERO_HEX = "00"
    val ZERO_BYTES = byteArrayOf(0)
    val ZERO_INTS = intArrayOf(0)

    val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

    /**
     * Convert given [bytes] to a hex string, with uppercase characters (e.g.,
     * `03010000EFBC000000`).
     */
    fun toHex(bytes: ByteArray, from: Int = 0, to: Int = bytes.size): String {
        require(
            checkRange(
                bytes.size,
                from,
                to
            )
        ) { "[$from,$to] != ${bytes.size}" }
        // Two characters per element. An empty range gives an empty string.
        val hexChars = CharArray((to - from) * 2)
        var n = from
        var o = 0
        while (o < hexChars.size) {
            // toInt sign-extends negative bytes, and the 0xF masks keep only each nibble, e.g.
            // byte -17 gives "EF".
            val byte = bytes[n++].toInt()
            hexChars[o++] = HEX_DIGITS[byte shr 4 and 0xF]
            hexChars[o++] = HEX_DIGITS[byte and 0xF]
        }
        return String(hexChars)
    }

    fun toHexInts(bytes: IntArray, from: Int = 0, to: Int = bytes.size): String {
        require(
            checkRange(
                bytes.size,
                from,
                to
            )
        ) { "[$from,$to] != ${bytes.size}" }
        val hexChars = CharArray((to - from) * 2)
        var n = from
        var o = 0
        while (o < hexChars.size) {
            val int = bytes[n++]
            // Only the low 8 bits are encoded, e.g. 0x1AB gives "AB".
            hexChars[o++] = HEX_DIGITS[int shr 4 and 0xF]
            hexChars[o++] = HEX_DIGITS[int and 0xF]
        }
        return String(hexChars)
    }

    fun toHexByte(byte: Byte): String {
        return toHexDigitPair(byte.toInt())
    }

    fun toHexDigitPair(short: Int): String {
        // Bits above the low byte are ignored, as in toHexInts.
        return "" + HEX_DIGITS[short shr 4 and 0xF] + HEX_DIGITS[short and 0xF]
    }

    fun decodeUtf8(hex: String?): String? {
        // Null and blank input both give null. Odd length or non-hex characters throw.
        return if (hex == null) null
        else if (hex.isBlank()) null
        else String(
            decodeHexString(
                hex
            ), Charsets.UTF_8
        )
    }

    /* Returns description for the given [index] in [array] with a window of 2 before and after. */
    fun describeAt(array: CharArray, offset: Int, index: Int): String {
        val lastIndex = array.size - 1
        // The window is clamped to [offset, lastIndex], e.g. index 5 of 10 characters shows
        // characters 3 to 7 with ".." on both sides.
        val fromExc = (index - 2).coerceAtLeast(offset)
        val endInc = (index + 2).coerceAtMost(lastIndex)
        return array.slice(fromExc..endInc).joinToString(
            separator = "",
            prefix = if (fromExc > 0) "'.." else "'",
            postfix = if (endInc < lastIndex) "..'" else "'"
        )
    }

    /**
     * Returns `true` if the given range is valid for the given [size]
     */
    fun checkRange(size: Int, from: Int, to: Int): Boolean = when {
        // to is exclusive, so it may equal size.
        from < 0 -> false
        from > to -> false
        to > size -> false
        else -> (to - from) <= size
    }

    /**
     * Returns `true` if the given range is valid for the given array.
     */
    fun isValidRange(bytes: ByteArray, from: Int, to: Int): Boolean = checkRange(bytes.size, from, to)
    fun isValidIntRange(bytes: IntArray, from: Int, to: Int): Boolean = checkRange(bytes.size, from, to)

    /**
     * Returns the ByteArray parsed from the given hex sequence.
     *
     * @return the parsed ByteArray.
     * @throws IllegalArgumentException if [hex] has an odd length.
     * @throws IllegalArgumentException if [hex] contains non-hex characters.
     */
    fun parseHex(hex: CharArray, offset: Int = 0, clobber: Boolean = false): ByteArray {
        val len = hex.size - offset
        // Length is counted after the offset, e.g. "0xABC" with offset 2 leaves 3 characters and
        // is rejected.
        require(len % 2 == 0) { "!${describeAt(hex, offset, offset)} ($len)" }

        val bytes = ByteArray(len / 2)
        var i = offset

        while (i < hex.size) {
            val high = digitValue(hex, offset, i)
            val low = digitValue(hex, offset, i + 1)
            // For example, 'E' and 'F' give 14 shl 4 + 15 = 239, stored as byte -17.
            bytes[(i - offset) / 2] = ((high shl 4) + low).toByte()
            i += 2
        }

        // The input is overwritten only after every digit has parsed, so a failed parse leaves it
        // unchanged.
        if (clobber) fillRandomChars(hex)

        return bytes
    }

    fun parseHexInts(hex: CharArray, offset: Int = 0, clobber: Boolean = false): IntArray {
        val len = hex.size - offset
        require(len % 2 == 0) { "!${describeAt(hex, offset, offset)} ($len)" }

        val bytes = IntArray(len / 2)
        var i = offset

        while (i < hex.size) {
            val high = digitValue(hex, offset, i)
            val low = digitValue(hex, offset, i + 1)
            // Values stay unsigned, 0 to 255, unlike parseHex.
            bytes[(i - offset) / 2] = ((high shl 4) + low)
            i += 2
        }

        if (clobber) fillRandomChars(hex)

        return bytes
    }

    fun digitValue(array: CharArray, offset: Int, i: Int): Int {
        return when (val char = array[i]) {
            in '0'..'9' -> char - '0'
            in 'A'..'F' -> char - 'A' + 10
            in 'a'..'f' -> char - 'a' + 10
            else -> throw IllegalArgumentException(
                "'$char' != ${describeAt(array, offset, i)} ($i)"
            )
        }
    }

    /**
     * Returns a ByteArray from the given hex string.
     *
     * @return the parsed ByteArray.
     * @throws IllegalArgumentException if [hex] has an odd length.
     * @throws IllegalArgumentException if [hex] contains non-hex characters.
     */
    fun decodeHexString(hex: String): ByteArray = if (hex == ZERO_HEX) ZERO_BYTES else
        parseHex(
            hex.toCharArray(),
            if (hex.startsWith("0x")) 2 else 0,
            false
        )

    /**
     * "00" returns the shared ZERO_INTS array. A leading "0x" is skipped.
     */
    fun decodeHexInts(hex: String): IntArray = if (hex == ZERO_HEX) ZERO_INTS else
        parseHexInts(hex.toCharArray(), if (hex.startsWith("0x")) 2 else 0, false)
}
