/*
 * Converts between Amount, major-unit numbers and ICU currency amounts, and edits an Amount as a
 * string of minor-unit digits for keypad-style entry. Digit edits end in the Long overloads of
 * coerceAtMost and coerceAtLeast, which clamp to an optional bound. The Amount overloads reduce to
 * those after AmountMath.requireSameCurrency.
 */
@file:JvmName("DomainUtil")
@file:JvmMultifileClass

package io.renbeza.client.domain

import io.renbeza.client.meta.acquirer.AmountMath
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import kotlin.math.abs

@Suppress("DEPRECATION")
val android.icu.util.CurrencyAmount.bigDecimal: BigDecimal
    get() = number as? BigDecimal ?: BigDecimal(number.toDouble().toString())

fun amountOf(major: Double, currencyCode: Any, roundingMode: RoundingMode) =
    amountOf(BigDecimal(major.toString()), currencyCode, roundingMode)

fun amountOf(minor: Long, currencyCode: Any) =
    Amount(minor, Currencies.of(currencyCode))

fun amountOf(major: BigDecimal, currencyCode: Any, roundingMode: RoundingMode) =
    AmountMath.run { major.toAmount(Currencies.of(currencyCode), roundingMode) }

@JvmOverloads
fun Amount.appendDigit(digit: Char, maxValue: Long? = null) =
    appendDigit(digit.digitToInt(), maxValue)

@JvmOverloads
fun Amount.appendDigit(digit: Int, maxValue: Long? = null) = try {
    // The digit is appended as text, so 123 with 4 gives 1234. A result beyond Long range throws
    // and keeps the old amount. Either way, maxValue then caps the result.
    copy(minor = "$minor${digit % 10}".toLong())
} catch (e: NumberFormatException) {
    this
}.coerceAtMost(maxValue)

@JvmOverloads
fun Amount.deleteDigit(minValue: Long? = null) = if (minor > 0L) {
    // Drops the last digit, so 1234 becomes 123 and 5 becomes 0. A zero or negative amount is
    // returned untouched and is not coerced.
    copy(minor = "$minor".dropLast(1).ifBlank { "0" }.toLong())
        .coerceAtLeast(minValue)
} else {
    this
}

infix fun Amount.coerceAtLeast(minValue: Amount?): Amount {
    val amount = AmountMath.requireSameCurrency(this, minValue)
    // A null bound reaches the Long overload as null and leaves the amount unchanged.
    return amount.coerceAtLeast(minValue?.minor)
}

infix fun Amount.coerceAtLeast(minValue: Long?): Amount {
    if (minValue != null && minValue >= minor) {
        return copy(minor = minValue)
    }
    return this
}

infix fun Amount.coerceAtMost(maxValue: Amount?): Amount {
    val amount = AmountMath.requireSameCurrency(this, maxValue)
    return amount.coerceAtMost(maxValue?.minor)
}

infix fun Amount.coerceAtMost(maxValue: Long?): Amount {
    if (maxValue != null && maxValue <= minor) {
        return copy(minor = maxValue)
    }
    return this
}

operator fun Amount.component1() = minor

operator fun Amount.component2() = currency

operator fun Amount.component3() = major

@Suppress("DEPRECATION")
@JvmOverloads
fun android.icu.util.CurrencyAmount.toAmount(roundingMode: RoundingMode = RoundingMode.UNNECESSARY) =
    amountOf(bigDecimal, currency, roundingMode)

@Suppress("DEPRECATION")
fun Amount.toCurrencyAmount() =
    android.icu.util.CurrencyAmount(major, currency.toIcuCurrency())

fun Currency.toIcuCurrency(): android.icu.util.Currency =
    android.icu.util.Currency.getInstance(currencyCode)

fun android.icu.util.Currency.toCurrency(): Currency =
    Currencies.of(this)
