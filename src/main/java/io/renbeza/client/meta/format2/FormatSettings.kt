/*
 * Bundles a locale, date and time formatters, an optional timezone, a default country code and a
 * display-currency setting for formatting. Secondary constructors turn style ints, untyped values,
 * pattern strings or ready SimpleDateFormat objects into formatters through Localiser, wrap a
 * nullable Int currency in a DisplayCurrency, and end in the primary constructor. Its init block
 * then pushes any given timezone into both formatters. Equality compares all fields but the
 * currency by style, while hashing and toString use the locale alone.
 */
package io.renbeza.client.meta.format2

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * [locale] is the [Locale] used for formatting dates through [dateFormatter] and [timeFormatter].
 * @param dateFormatter is the formatter that is used for dates.
 * @param timeFormatter is the formatter that is used for times.
 * @param timeZone may hold the timezone which is applied to both formatters.
 */
data class FormatSettings constructor(
    val locale: Locale,
    val dateFormatter: DateFormat,
    val timeFormatter: DateFormat,
    val timeZone: TimeZone? = null,
    val defaultCountry: String = "dk",
    val displayCurrency: DisplayCurrency = DisplayCurrency { 1 }
) {

    init {
        // A null timeZone leaves the formatters' own zone in place; otherwise they are changed in
        // place, so other code holding the same DateFormat objects sees the new zone too.
        if (timeZone != null) {
            dateFormatter.timeZone = timeZone
            timeFormatter.timeZone = timeZone
        }
    }

    // Style constants such as DateFormat.MEDIUM are resolved by Localiser before the primary
    // constructor runs, so the init timezone step still applies to the result.
    @JvmOverloads
    constructor(locale: Locale, dateFormat: Int = DateFormat.MEDIUM, timeFormat: Int = DateFormat.SHORT, timeZone: TimeZone? = null, defaultCountry: String = "dk", displayCurrency: DisplayCurrency):
        this(locale, Localiser.dateFormatForZone(locale, dateFormat), Localiser.timeFormatForZone(locale, timeFormat), timeZone, defaultCountry, displayCurrency)

    // A null displayCurrency becomes a DisplayCurrency built from 1, the same as the primary default.
    @JvmOverloads
    constructor(locale: Locale, dateFormat: Int = DateFormat.MEDIUM, timeFormat: Int = DateFormat.SHORT, timeZone: TimeZone? = null, defaultCountry: String = "dk", displayCurrency: Int? = null) :
        this(
                locale,
                dateFormat,
                timeFormat,
                timeZone,
                defaultCountry,
                DisplayCurrency { displayCurrency ?: 1 }
        )

    // date and time reach Localiser untyped, so which values are accepted is decided by its
    // overloads, not here.
    @JvmOverloads
    constructor(locale: Locale, date: Any?, time: Any?, timeZone: TimeZone? = null, defaultCountry: String = "dk", displayCurrency: Int? = null) :
        this(
            locale,
            Localiser.dateFormatForZone(locale, date),
            Localiser.timeFormatForZone(locale, time),
            timeZone,
            defaultCountry,
            DisplayCurrency { displayCurrency ?: 1 }
        )

    // A null timePattern is passed on to Localiser unchanged.
    @JvmOverloads
    constructor(locale: Locale, datePattern: String, timePattern: String? = null, timeZone: TimeZone? = null, defaultCountry: String = "dk", displayCurrency: DisplayCurrency) :
        this(locale, Localiser.dateFormatForZone(locale, datePattern), Localiser.timeFormatForZone(locale, timePattern), timeZone, defaultCountry, displayCurrency)

    @JvmOverloads
    constructor(locale: Locale, datePattern: String, timePattern: String? = null, timeZone: TimeZone? = null, defaultCountry: String = "dk", displayCurrency: Int? = null) :
        this(
            locale,
            datePattern,
            timePattern,
            timeZone,
            defaultCountry,
            DisplayCurrency { displayCurrency ?: 1 }
        )

    // The given SimpleDateFormat objects become the formatters directly; only the Int currency is
    // wrapped.
    @JvmOverloads
    constructor(locale: Locale, dateFormatter: SimpleDateFormat, timeFormatter: SimpleDateFormat, timeZone: TimeZone? = null, defaultCountry: String = "dk", displayCurrency: Int? = null) :
        this(
            locale,
            dateFormatter,
            timeFormatter,
            timeZone,
            defaultCountry,
            DisplayCurrency { displayCurrency ?: 1 }
        )

    val displayCurrencyStyle: Int
        get() {
            // Calls style() on every read; nothing is cached.
            return displayCurrency.style()
        }

    // The display currency is compared by the style it yields, not by identity.
    override fun equals(other: Any?): Boolean {
        if (other !is FormatSettings) return false
        if (other === this) return true
        // Formatters are compared with their own equals, so two separately built formatters with
        // matching settings can count as equal.
        return locale == other.locale &&
            dateFormatter == other.dateFormatter &&
            timeFormatter == other.timeFormatter &&
            timeZone == other.timeZone &&
            defaultCountry == other.defaultCountry &&
            displayCurrency.style() == other.displayCurrency.style()
    }

    override fun hashCode(): Int {
        // Equal settings always share a locale, so hashing the locale alone stays consistent with
        // equals.
        return locale.hashCode()
    }

    override fun toString(): String {
        // Only the locale is printed, so a Danish locale gives "da_DK" whatever the formatters
        // hold.
        return locale.toString()
    }
}
