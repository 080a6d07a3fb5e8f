/*
 * Holds an optional pad char and a non-negative width, built directly, through the companion
 * factories, or by parsing text such as "12", "x12" or "'x'12". The init check runs on every path,
 * so a negative width always ends in IllegalArgumentException.
 */
package io.renbeza.client.meta.receipt

/**
 * Padding chars for width formatting.
 *
 * @property padChar null for the default char
 * @property width must not be negative
 */
public class PadSpec(public val padChar: Char?, public val width: Int) {

    init {
        if (width < 0) throw IllegalArgumentException("$width != $padChar")
    }

    override fun toString(): String {
        // A null char prints as "def", so PadSpec(null, 5) gives "def=5".
        return "${padChar ?: "def"}=$width"
    }

    public companion object FACTORY {
        public const val MASK_CHAR: Char = '*'
        @JvmStatic public fun masked(mask: Char, unmaskedChars: Int): PadSpec = PadSpec(mask, unmaskedChars)
        @JvmStatic public fun maskedDefault(unmaskedChars: Int): PadSpec = PadSpec(null, unmaskedChars)
        @JvmStatic public fun parse(charAndWidth: String): PadSpec {
            try {
                // An empty string passes this test, and its toInt then throws
                // NumberFormatException.
                if (charAndWidth.all { it.isDigit() }) {
                    return PadSpec(null, charAndWidth.toInt())
                } else {
                    // A char may be given quoted, like 'c'width, or plain, like cwidth.
                    val custom: Boolean = (charAndWidth[0] == '\'') && charAndWidth.length > 3 && charAndWidth[2] == '\''
                    // "'x'12" yields char x and drops three chars for width 12; "x12" yields x and
                    // drops one.
                    return PadSpec(
                        if (custom) charAndWidth[1] else charAndWidth[0],
                        charAndWidth.drop(if (custom) 3 else 1).toInt(),
                    )
                }
            } catch (e: IllegalArgumentException) {
                // NumberFormatException is an IllegalArgumentException, so number errors and the
                // width check pass through unwrapped.
                throw e
            } catch (e: Exception) {
                // Other failures, such as an index out of range, are wrapped with the input text
                // as the message.
                throw IllegalArgumentException(charAndWidth, e)
            }
        }
        @JvmStatic public fun padded(pad: Char, width: Int): PadSpec = PadSpec(pad, width)
        @JvmStatic public fun widthOnly(width: Int): PadSpec = PadSpec(null, width)
    }
}
