package io.renbeza.client.meta.text

import io.renbeza.client.meta.receipt.Centre
import io.renbeza.client.meta.receipt.OrderedCriterion
import io.renbeza.client.meta.receipt.RightCriterion
import java.util.LinkedList

/**
 * Pads all text blocks in this [Collection] to the largest line count found among them.
 *
 * @return The largest line count, or 0 if the collection is empty
 */
fun <C : Collection<TextBlock?>> C.equalizeWidths(): Int {

    // Null blocks count as zero lines. An empty collection gives null here, so the function
    // returns 0 and pads nothing.
    val maxLineCount = maxOfOrNull { it?.lineCount() ?: 0 }

    // Null entries are skipped, and every non-null block is padded to max.
    return maxLineCount?.let { max ->
        forEach { it?.padToHeight(max) }
        max
    } ?: 0
}

/**
 * Retrieves the maximum trimmed length of any string inside this [LinkedList].
 *
 * @return The maximum trimmed length
 */
fun LinkedList<String>.maxTrimmedLength(): Int {
    var maxLength = 0
    // Only trailing whitespace is ignored, so "  ab " counts as 4. Empty or all-whitespace strings
    // contribute 0.
    forEach { s ->
        // Loop until you hit a non-whitespace character
        for (i in s.lastIndex downTo 0) {
            if (!s[i].isWhitespace()) {
                maxLength = maxOf(maxLength, i + 1)
                break
            }
        }
    }
    return maxLength
}

/**
 * Justifies the text in this [CharSequence] to the desired [length] and [alignment] using [pad]
 * padding.
 *
 * The receiver's `length` is preserved if it is greater than [length].
 *
 * @param length The desired length
 * @param alignment The alignment for the [CharSequence], [RightCriterion], [Centre] or otherwise left-aligned
 * @param pad The padding value to use in aligning the sequence
 * @return The aligned [String]
 */
fun CharSequence.alignText(length: Int, alignment: OrderedCriterion, pad: String = " "): String {

    return when (alignment) {
        RightCriterion -> this.padStart(length, pad)
        Centre -> {
            // An odd remainder goes to the right: "abc" to 8 gets 2 pad chars before it and 3
            // after. A receiver longer than length gives a negative count and no padding.
            val spaces = (length - this.length) / 2
            this.padStart(spaces + this.length, pad).padEnd(length, pad)
        }
        else -> this.padEnd(length, pad)
    }
}

/**
 * Justifies the text to the desired [length] and [alignment] using [pad]
 * padding.
 *
 * The receiver's `length` is preserved if it is greater than [length].
 *
 * @param length The desired length
 * @param alignment The alignment for the [CharSequence], [RightCriterion], [Centre] or otherwise left-aligned
 * @param pad The padding value to use in aligning the sequence
 * @return The aligned [String]
 *
 */
fun CharSequence.justifyText(length: Int, alignment: OrderedCriterion, pad: String) =
    alignText(length, alignment, pad)

/**
 * A variant of [padEnd] which treats each key in a [pad] sequence as one char.
 *
 * The receiver's `length` is preserved if it is greater than [length].
 *
 * @param length The length for the padded string, if it is not equal or less than then the receiver's length
 * then no padding is applied.
 * @param pad The pad string to use.
 * @return The padded string.
 */
fun CharSequence.padEnd(length: Int, pad: String = " "): String = StringBuilder(this).apply {

    // pad must be non-empty whenever padding is needed, or the modulo below divides by zero.
    val keyLength = pad.length
    val chars = pad.toCharArray()
    var keyPos = 0

    // Insert padding
    while (this.length < length) {
        // This cycles through pad from its first char: "ab" to 5 with "xy" gives "abxyx".
        val next = chars[keyPos++ % keyLength]
        append(next)
    }
}.toString()

/**
 * A variant of [padStart] which treats each key in a [pad] sequence as one char.
 *
 * The receiver's `length` is preserved if it is greater than [length].
 *
 * @param length The length for the padded string, if it is not equal or less than then the receiver's length
 * then no padding is applied.
 * @param pad The pad string to use.
 * @return The padded string.
 */
fun CharSequence.padStart(length: Int, pad: String = " "): String {

    val buffer = StringBuilder()
    val keyLength = pad.length
    val chars = pad.toCharArray()
    var keyPos = 0

    // Insert padding
    val maxLength = length - this.length
    // Padding is built before the text, so the cycle starts at pad's first char: "ab" to 5 with
    // "xy" gives "xyxab". A receiver of at least length leaves this loop empty.
    while (buffer.length < maxLength) {
        val next = chars[keyPos++ % keyLength]
        buffer.append(next)
    }
    return buffer.append(this).toString()
}

fun LinkedList<String>.maxTrimmedWidth() = maxTrimmedLength()

/**
 * Retrieves the maximum length of any string inside this [LinkedList].
 *
 * @return The maximum length
 */
fun LinkedList<String>.maxLengthOf() = maxLength()

/**
 * Retrieves the maximum length of any string inside this [LinkedList].
 *
 * @return The maximum length
 */
fun LinkedList<String>.maxLength() = this.maxOfOrNull { it.length } ?: 0
