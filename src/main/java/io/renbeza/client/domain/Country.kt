package io.renbeza.client.domain

import android.icu.util.Region
import java.util.Currency
import java.util.Locale

/**
 * An ISO 3166 country, looked up by alpha-2, alpha-3 or numeric code, or by [Locale].
 */
class Country private constructor(val alpha2: String) {

    val alpha3: String = runCatching { Locale("", alpha2).isO3Country }.getOrDefault("")

    val numeric: Int = runCatching { Region.getInstance(alpha2).numericCode }.getOrDefault(-1)

    /** The country this one belongs to, if it is a territory of another. */
    val country: Country? = null

    /** The locale of the country's first language known to the platform. */
    fun locale(): Locale =
        Locale.getAvailableLocales().firstOrNull { it.country == alpha2 && it.variant.isEmpty() } ?: Locale("", alpha2)

    /** The locale of [language] in this country. */
    fun locale(language: String): Locale = Locale(language, alpha2)

    fun currency(): Currency? = Currencies.get(locale())

    fun forDisplayCountry(locale: Locale): String = Locale("", alpha2).getDisplayCountry(locale)

    override fun toString() = alpha2

    object Countries {

        /** Finds a country by its alpha-2, alpha-3 or numeric code, ignoring case. */
        @JvmStatic
        fun of(code: String): Country? {
            val upper = code.trim().uppercase(Locale.US)
            return when {
                upper.digitsOnly() && upper.isNotEmpty() -> upper.toIntOrNull()?.let { NumericIndex()[it] }
                upper.length == 2 -> Alpha2Index()[upper]
                upper.length == 3 -> Alpha3Index()[upper]
                else -> null
            }
        }
    }

    companion object {

        private val all: Array<Country> by lazy { Locale.getISOCountries().map { Country(it) }.toTypedArray() }

        @JvmStatic
        fun values(): Array<Country> = all

        @JvmStatic
        val Denmark: Country
            get() = Countries.of("DK")!!

        @JvmStatic
        val UnitedKingdom: Country
            get() = Countries.of("GB")!!

        @JvmStatic
        val UnitedStatesOfAmerica: Country
            get() = Countries.of("US")!!

        /** The country of a [Country], [Locale], numeric code or code text, or null. */
        @JvmStatic
        operator fun get(code: Any?): Country? = when (code) {
            is Country -> code
            is Locale -> code.country.takeIf { it.isNotEmpty() }?.let { Countries.of(it) }
            is Number -> NumericIndex()[code.toInt()]
            is CharSequence -> Countries.of(code.toString())
            else -> null
        }
    }
}
