/*
 * Accepts an edit only when the full resulting text forms a signed decimal number within set digit
 * limits, letting Android keep the typed characters; otherwise it drops them.
 */
package com.fenvevo.base.common.util.view

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

internal class DecimalDigitsInputFilter(decimalPlaces: Int, fractionalPlaces: Int) : InputFilter {

    private val separators = "[\\.\\,]"
    private val decimals = "(-?\\d{1," + decimalPlaces + "})"
    private val fractional = "(\\d{1," + fractionalPlaces + "})"
    /**
     * Matches a lone minus, or up to decimalPlaces digits with optional minus, optionally followed
     * by a dot or comma and up to fractionalPlaces digits; with limits 3 and 2, "12," passes and
     * "12,345" fails.
     */
    private val pattern: Pattern = Pattern.compile("(-)|($decimals$separators$fractional)|($decimals$separators)|($decimals)")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {

        val beforeDest = dest.toString().substring(0, dstart)
        val sourceString = source.subSequence(start, end)
        val afterDest = dest.toString().substring(dend)

        // Checks the whole text after the edit, so pastes and mid-text insertions are judged too.
        val input = beforeDest + sourceString + afterDest

        return if (pattern.matcher(input).matches()) null else ""
    }
}
