package com.fenvevo.base.common.extensions

import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Checks if the character is a decimal separator within the specified locale.
 *
 * This function is useful when formatting numbers in locales where decimal separator symbols may vary
 * (e.g., comma in some European countries).
 *
 * @param locale The [Locale] in which to check for the decimal separator.
 *               Defaults to the device's default locale.
 *
 * Usage:
 *
 * val isSeparator = ','.isDecimalSeparator(Locale.FRANCE)
 *
 * @return `true` if the character is the decimal, monetary decimal or grouping separator
 *         in the specified locale, `false` otherwise.
 */
fun Char.isDecimalSeparator(locale: Locale = Locale.getDefault()): Boolean {
    // The grouping separator also counts, so in Locale.US both '.' and ',' return true. The
    // symbols are built anew on every call.
    val formatSymbols = DecimalFormatSymbols(locale)
    return setOf(
        formatSymbols.decimalSeparator,
        formatSymbols.monetaryDecimalSeparator,
        formatSymbols.groupingSeparator
    ).contains(this)
}
