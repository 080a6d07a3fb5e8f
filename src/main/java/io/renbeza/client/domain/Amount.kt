/*
 * Holds a money value as a whole count of minor units plus a Currency, and hands arithmetic,
 * comparison, equality, hashing, copying and formatting to AmountMath. The secondary constructors
 * resolve the currency through Currencies, from a trimmed code or a locale, before delegating to
 * the primary one. Every operation returns an Amount and leaves this one unchanged, since both
 * fields are read-only.
 */
package io.renbeza.client.domain

import io.renbeza.client.meta.acquirer.AmountMath
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import java.util.Locale

/**
 * Represents an amount.
 * @property minor The minor currency value, e.g. for DKK the cents amount.
 * @property currency The currency of the amount.
 * @property major The major value of the minor value as [BigDecimal].
 */
class Amount(val minor: Long, val currency: Currency) : Comparable<Amount> {

	// Convenience API

    constructor(value: Long, currencyCode: String) : this(value, Currencies.of(currencyCode.trim()))

    constructor(value: Long, locale: Locale) : this(value, Currencies.of(locale))

	// Same as minor.

    val value: Long
		get() = minor

	val fractionDigits: Int 
		get() = currency.defaultFractionDigits

	/**
	 * Computed once at construction and stored, so reads do not go back to AmountMath.
	 */
	val major: BigDecimal = AmountMath.major(this)

    override fun compareTo(other: Amount): Int = AmountMath.compare(this, other)

	// Basic math

	operator fun plus(amount: Amount?): Amount = AmountMath.plus(this, amount)

    operator fun plus(minor: Long?): Amount = AmountMath.plusMinor(this, minor)

    operator fun minus(amount: Amount?): Amount = AmountMath.minus(this, amount)

    operator fun minus(minor: Long?): Amount = AmountMath.minusMinor(this, minor)

	// Advanced math

	operator fun times(multiplier: Number): Amount = times(multiplier, RoundingMode.HALF_UP)

	/**
	 * Any Number multiplier is turned into a Double before AmountMath applies it; the operator
	 * form always rounds HALF_UP, as does div.
	 */
	fun times(multiplier: Number, roundingMode: RoundingMode): Amount = AmountMath.times(this, multiplier.toDouble(), roundingMode)

	operator fun div(divisor: Number): Amount = div(divisor, RoundingMode.HALF_UP)

	fun div(divisor: Number, roundingMode: RoundingMode): Amount = AmountMath.dividedBy(this, divisor.toDouble(), roundingMode)

	fun percent(percentage: Double, roundingMode: RoundingMode = RoundingMode.HALF_UP): Amount = AmountMath.percentOf(this, percentage, roundingMode)

	/**
	 * Zero returns this same instance; otherwise the sign flips and the currency is kept, so 250
	 * DKK becomes -250 DKK.
	 */
	fun negated(): Amount = if (minor == 0L) this else Amount(-minor, currency)

	// Copy

    fun copy(): Amount = copy(minor, currency)

    fun copy(minor: Long): Amount = copy(minor, currency)

    /**
     * Both shorter copy overloads end here, filling in the current minor and currency where not
     * given.
     */
    fun copy(minor: Long, currency: Currency): Amount = AmountMath.withMinor(this, minor, currency)

    // Object

    override fun equals(other: Any?): Boolean = AmountMath.isEqual(this, other)

    override fun hashCode(): Int = AmountMath.hashOf(this)

    override fun toString(): String = "$minor $currency"

    // Display

    fun forDisplay(country: Country): String {
    	return forDisplay(country, DISPLAY_CURRENCY_ISO_CODE)
    }

    fun forDisplay(displayCountry: Country, displayCurrency: Int): String {
    	return forDisplay(displayCountry.locale(), displayCurrency)
    }

	fun forDisplay(locale: Locale): String {
		return forDisplay(locale, DISPLAY_CURRENCY_ISO_CODE)
	}

	fun forDisplay(displayLocale: Locale, displayCurrency: Int): String {
		return AmountMath.format(this, displayLocale, displayCurrency)
	}

	companion object {

		// Display currency options
		const val DISPLAY_CURRENCY_NONE = 0
		/**
		 * These values go in as displayCurrency; forDisplay overloads without it pass 1, the ISO
		 * code.
		 */
		const val DISPLAY_CURRENCY_ISO_CODE = 1
		const val DISPLAY_CURRENCY_SYMBOL = 2

	} 

}
