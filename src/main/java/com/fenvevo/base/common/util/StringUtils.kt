package com.fenvevo.base.common.util

/**
 * Returns a string filled with [maskChar] and the first [showFirst] and last [showLast] characters.
 *
 * The given range for [showFirst] and [showLast] has to fulfill `0 <= showFirst + showLast <=
 * length`
 *
 * If the given range is invalid this extension function will return the string as unmodified.
 */
fun String.mask(showFirst: Int, showLast: Int, maskChar: Char): String {
    if (showFirst < 0) return this
    if (showLast < 0) return this
    if (showFirst > length) return this
    if (showLast > length) return this
    // A sum over length returns the string unchanged rather than throwing.
    if (showFirst + showLast > length) return this
    // For example, "abcdefgh".mask(2, 1, '*') keeps "ab" and "h" and masks the 5 characters
    // between them, giving "ab*****h".
    return buildString {
        append(this@mask, 0, showFirst)
        for (char in showFirst until (this@mask.length - showLast)) {
            append(maskChar)
        }
        append(this@mask, this@mask.length - showLast, this@mask.length)
    }
}
