/*
 * Resolves java.util.Currency values from many kinds of input: currency objects, ICU currencies,
 * countries, locales, numeric ISO 4217 codes and three-letter codes. The get functions return null
 * when nothing matches. The of functions wrap them and throw IllegalArgumentException instead.
 * Numeric lookups scan ICU's currency list and cache each hit.
 */
package io.renbeza.client.domain

import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.JvmStatic

@Suppress("DEPRECATION")
object Currencies {

    // A currency found by numeric code must be in use at this date.
    @JvmField
    val availabilityDate = Date()

    /**
     * Holds only successful numeric-code lookups, keyed by that code; being concurrent, it can be
     * filled from several threads.
     */
    @JvmField
    val currencyCache = ConcurrentHashMap<Int, Currency>()

    @JvmStatic
    fun defaultCurrency(): Currency? = get(Locale.getDefault())

    /**
     * The default locale's currency wins; only when it is null is code resolved, throwing
     * IllegalArgumentException if that also fails.
     */
    @JvmStatic
    fun defaultCurrency(code: Any): Currency = defaultCurrency() ?: of(code)

    @JvmStatic
    fun get(numericCode: Int): Currency? {
        return currencyCache[numericCode] ?: try {
            for (currency in android.icu.util.Currency.getAvailableCurrencies()) {
                try {
                    val currencyCode = currency.currencyCode
                    if (currency.numericCode != numericCode) continue
                    // A currency sharing the numeric code but not in use at availabilityDate is
                    // skipped, so the scan can reach one that is.
                    if (!android.icu.util.Currency.isAvailable(currencyCode, availabilityDate, availabilityDate)) continue
                    val instance = Currency.getInstance(currencyCode)
                    currencyCache[numericCode] = instance
                    return instance
                } catch (t: Throwable) {
                    return null
                }
            }
            null
        } catch (ignore: Throwable) {
            null
        }
    }

    @JvmStatic
    fun get(code: Any, default: Currency?): Currency? = get(code) { default }

    @JvmStatic
    fun get(code: Any, lazyDefault: DefaultCurrency? = null): Currency? =
        when {
            code is Currency -> code
            code is android.icu.util.Currency -> runCatching { get(code.currencyCode) }.getOrNull()
            code is Country -> get(code.locale())
            code is Locale -> runCatching { Currency.getInstance(code) }.getOrNull()
            code is Number -> get(code.toInt())
            // runCatching turns a digit string too long for Int into null instead of a
            // NumberFormatException.
            code is CharSequence -> if (code.digitsOnly()) runCatching { get(code.toString().toInt()) }.getOrNull()
            else get(code.toString())

            else -> null
        } ?: lazyDefault?.invoke()

    @JvmStatic
    fun get(alphanumericCode: String): Currency? =
        if (alphanumericCode.length == 3) {
            try {
                // Uppercasing with Locale.US keeps the letters ASCII whatever the default locale,
                // so "eur" becomes "EUR".
                Currency.getInstance(alphanumericCode.uppercase(Locale.US))
            } catch (ignore: IllegalArgumentException) {
                null
            }
        } else null

    @JvmStatic
    fun of(numericCode: Int): Currency = get(numericCode) ?: throw IllegalArgumentException("!$numericCode")

    @JvmStatic
    fun of(code: Any): Currency = of(code) { throw IllegalArgumentException("!$code") }

    @JvmStatic
    fun of(code: Any, default: Currency): Currency = of(code) { default }

    @JvmStatic
    fun of(code: Any, lazyDefault: DefaultCurrency): Currency =
        get(code, lazyDefault) ?: throw IllegalArgumentException("!$code")

    @JvmStatic
    fun of(alphanumericCode: String): Currency =
        get(alphanumericCode) ?: throw IllegalArgumentException("!$alphanumericCode")

}
