/*
 * Turns epoch times, minor-unit money amounts, numbers and percentages into locale-specific text
 * according to a FormatSettings value, and infers date and time layout patterns for a locale.
 * Localiser reads its locale, formatters, zone and currency display mode from the settings. Number
 * formats and layout patterns are built on first use and then reused. DateFormat instances made
 * from explicit format arguments are cached per kind and format. The Factory companion keeps the
 * last Localiser built for each settings value and turns style numbers, style names,
 * custom-prefixed specs or raw patterns into formatters. Layout inference formats the fixed
 * instant from FixedDateProvider and finds where each field's sample digits appear, producing a
 * DateTimePattern whose ordered components drive the pattern builders.
 */
package io.renbeza.client.meta.format2

import io.renbeza.client.meta.receipt.ReceiptTemplate
import java.text.DateFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency
import java.util.Formatter
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.pow
import kotlin.comparisons.compareValues

/**
 * Formatting façade bound to one FormatSettings value; every locale, formatter, zone and currency
 * choice is read from options, and equality compares the settings.
 */
open class Localiser(val options: FormatSettings) {

    /**
     * Read from the settings on each access rather than copied, like locale and timeFormat below.
     */
    val dateFormat: DateFormat
        get() = options.dateFormatter

    /**
     * Implemented by timestamped values; timeLabel gives null unless an implementation overrides
     * it.
     */
    interface Timed {
        fun getTime(): Long
        fun timeLabel(formatter: Localiser) = null as Any?
    }

    /**
     * Money value in minor units with its currency; a null from resolveDisplay leaves the display
     * mode to the explicit argument or to the settings, as formatAmount and formatAmountSymbol do.
     */
    interface Amount {
        fun getValue(): Long
        fun getCurrency(): Currency
        fun resolveDisplay(formatter: Localiser): Int? = null
    }

    /**
     * Layout of a locale's date or time format. components maps each field number to a pair of
     * that number and its character offset in the sample text, in ascending-offset order, and a
     * negative offset marks a field absent from the text. Iterating yields those pairs in map
     * order; field numbers follow fieldPairFor (1 year, 2 month, 5 day, 11 hour, 12 minute, 13
     * second).
     */
    class DateTimePattern(
        val format: Any,
        components: Map<Int, Pair<Int, Int>>,
        val descriptor: String,
        dateSeparator: String?,
        timeSeparator: String?
    ) : Iterable<Pair<Int, Int>> by components.values {

        val components: Map<Int, Pair<Int, Int>> = components
        val dateSeparator: String? = dateSeparator
        val timeSeparator: String? = timeSeparator

        /**
         * Builds a new pattern with any given parts replaced, leaving this one as it is.
         */
        fun copyWith(
            format: Any = this.format,
            components: Map<Int, Pair<Int, Int>> = this.components,
            descriptor: String = this.descriptor,
            dateSeparator: String? = this.dateSeparator,
            timeSeparator: String? = this.timeSeparator
        ): DateTimePattern {
            return DateTimePattern(format, components, descriptor, dateSeparator, timeSeparator)
        }

        /**
         * Joins the present date components in text order, using separator, else the detected
         * dateSeparator, else a dot.
         */
        @JvmOverloads
        fun datePattern(pattern: String? = null, separator: String? = null, yearSeparator: String? = null): String {
            val descriptor = pattern ?: ""
            val defaultSep = separator ?: dateSeparator ?: "."
            var sep = defaultSep
            var s = ""
            for ((field, offset) in this) {
                // Absent fields (negative offset) add nothing, so a format without a day yields no
                // day part.
                if (offset < 0) continue
                // yearSeparator replaces the joiner next to the year: before it when the year
                // follows another part, or after it when the year comes first, because sep is only
                // reset once a join has been written.
                if (field == 1 && yearSeparator != null) sep = yearSeparator
                val comp = when (field) {
                    1 ->
                        if (descriptor.contains("")) ""
                        else if (descriptor.contains("")) ""
                        else if (descriptor.contains("")) "yyyy"
                        else if (descriptor.contains("")) "yy"
                        else if (this.descriptor.contains("")) "yyyy"
                        else "yy"

                    2 ->
                        if (descriptor.contains("")) ""
                        else if (descriptor.contains("")) ""
                        else if (descriptor.contains("")) "MM"
                        else if (descriptor.contains("")) "MMM"
                        else if (this.descriptor.contains("")) "MM"
                        else "MMM"

                    5 ->
                        if (descriptor.contains("")) ""
                        else if (descriptor.contains("")) ""
                        else "dd"

                    else -> ""
                }
                // A separator is written only between two non-empty parts, so empty parts never
                // leave leading or doubled separators.
                if (comp.isNotEmpty()) {
                    if (s.isNotEmpty()) {
                        s += sep
                        sep = defaultSep
                    }
                }
                s += comp
            }
            return s
        }

        @JvmOverloads
        fun timeDescriptorPattern(pattern: String? = null, separator: String? = null): String {
            val descriptor = pattern ?: ""
            val sep = separator ?: timeSeparator ?: ":"
            var s = ""
            for ((field, offset) in this) {
                if (offset < 0) continue
                val comp = when (field) {
                    11 ->
                        if (descriptor.contains("")) ""
                        else if (descriptor.contains("")) ""
                        else if (descriptor.contains("")) "HH"
                        else if (descriptor.contains("")) "hh"
                        else if (this.descriptor.contains("")) "HH"
                        else "hh"

                    12 ->
                        if (descriptor.contains("")) ""
                        else if (descriptor.contains("")) ""
                        else "mm"

                    13 ->
                        if (descriptor.contains("")) ""
                        else if (descriptor.contains("")) ""
                        else "ss"
                    else -> ""
                }
                if (comp.isNotEmpty()) {
                    if (s.isNotEmpty()) s += sep
                }
                s += comp
            }
            if (s.contains("hh")) s += ""
            return s
        }

        @JvmOverloads
        fun dateTimePattern(
            pattern: String? = null,
            dateSep: String? = null,
            yearSep: String? = null,
            timeSep: String? = null,
            dateTimeSep: String = ", "
        ): String {
            // Both halves come from the same arguments; if only one is non-empty it is returned
            // alone, and two empty halves give an empty string.
            val datePart = datePattern(pattern, dateSep, yearSep)
            val timePart = timeDescriptorPattern(pattern, timeSep)
            return when {
                datePart.isNotEmpty() && timePart.isNotEmpty() -> {
                    // The date goes first when the first present component is a date field
                    val first = components.values.firstOrNull { it.second >= 0 }?.first
                    // Since components is in ascending-offset order, first is the field printed
                    // earliest in the sample text; a layout that starts with the hour puts the
                    // time part first.
                    if (first == 5 || first == 2 || first == 1) datePart + dateTimeSep + timePart
                    else timePart + dateTimeSep + datePart
                }

                datePart.isNotEmpty() -> datePart
                timePart.isNotEmpty() -> timePart
                else -> ""
            }
        }

        fun componentPair(field: Int): Pair<Int, Int>? = componentPairFor(field, true)

        /**
         * With includeNonPresent false, a field whose offset is negative gives null just like a
         * field missing from the map; componentPair keeps absent fields.
         */
        fun componentPairFor(field: Int, includeNonPresent: Boolean): Pair<Int, Int>? {
            val pair = components[field] ?: return null
            return when {
                includeNonPresent -> pair
                pair.second >= 0 -> pair
                else -> null
            }
        }

        /**
         * Maps a letter to a field number regardless of case; n stands for minutes because m is
         * taken by month, and any other letter gives null.
         */
        fun fieldPairFor(charCode: Char, includeNonPresent: Boolean): Pair<Int, Int>? {
            val field = when (charCode) {
                'y', 'Y' -> 1
                'm', 'M' -> 2
                'd', 'D' -> 5
                'h', 'H' -> 11
                'n', 'N' -> 12
                's', 'S' -> 13
                else -> return null
            }
            return componentPairFor(field, includeNonPresent)
        }

        fun fieldPair(charCode: Char): Pair<Int, Int>? = fieldPairFor(charCode, true)

        val formatValue: Any get() = format
        fun descriptorPattern(): String = descriptor
        fun componentsMap(): Map<Int, Pair<Int, Int>> = components
        fun dateSeparatorValue(): String? = dateSeparator
        fun timeSeparatorValue(): String? = timeSeparator

        /**
         * Compares the same five parts that hashCode combines, so equal patterns hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DateTimePattern) return false
            if (format != other.format) return false
            if (components != other.components) return false
            if (descriptor != other.descriptor) return false
            if (dateSeparator != other.dateSeparator) return false
            if (timeSeparator != other.timeSeparator) return false
            return true
        }

        override fun hashCode(): Int {
            var result: Int = format.hashCode()
            result = 31 * result + components.hashCode()
            result = 31 * result + descriptor.hashCode()
            result = 31 * result + (dateSeparator?.hashCode() ?: 0)
            result = 31 * result + (timeSeparator?.hashCode() ?: 0)
            return result
        }

        /**
         * Shows only the format and the descriptor letters; separators and offsets are left out.
         */
        override fun toString(): String {
            return "${format}=$descriptor"
        }
    }

    val locale: Locale
        get() = options.locale

    val timeFormat: DateFormat
        get() = options.timeFormatter

    /**
     * Built by PrimaryTierProvider on first access and reused; LazyThreadSafetyMode.NONE puts no
     * lock around that first computation.
     */
    private val patternHolder = lazy<DateTimePattern>(LazyThreadSafetyMode.NONE) { PrimaryTierProvider(this)() }
    val pattern: DateTimePattern get() = patternHolder.value

    private val skeletonHolder = lazy<DateTimePattern>(LazyThreadSafetyMode.NONE) { SecondaryTierProvider(this)() }
    val skeleton: DateTimePattern get() = skeletonHolder.value

    /**
     * One shared instance; formatNumber and formatPercent lock on it while formatting because
     * NumberFormat instances are not synchronized.
     */
    private val numberFormatHolder = lazy<NumberFormat>(LazyThreadSafetyMode.NONE) { NumberFormatProvider(this)() }
    val numberFormat: NumberFormat get() = numberFormatHolder.value

    private val percentFormatHolder = lazy<NumberFormat>(LazyThreadSafetyMode.NONE) { PercentFormatProvider(this)() }
    val percentFormat: NumberFormat get() = percentFormatHolder.value

    // thread-safe cache for DateFormat instances keyed by the requested format and its kind (date or time)
    private val formatCache = ConcurrentHashMap<Any, DateFormat>()

    /**
     * Holds the pattern text of the settings' date formatter, or an empty string when patternOf
     * returns null for it.
     */
    private val defaultCountryHolder = lazy<String>(LazyThreadSafetyMode.NONE) { FormattedTextProvider(this)() }
    val defaultCountry: String get() = defaultCountryHolder.value

    /**
     * Holds the pattern text of the settings' time formatter, or an empty string when it has none.
     */
    private val zoneIdHolder = lazy<String>(LazyThreadSafetyMode.NONE) { TextProvider(this)() }
    val zoneId: String get() = zoneIdHolder.value

    /**
     * Hashing uses the locale alone, while equality compares the complete settings.
     */
    override fun hashCode(): Int = locale.hashCode()
    override fun toString(): String = locale.toString()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Localiser) return false
        return options == other.options
    }

    /**
     * Each call returns a new java.util.Formatter in the settings' locale.
     */
    fun newFormatter(): Formatter = Formatter(options.locale)

    /**
     * An explicit mode wins; null falls back to the style held in the settings.
     */
    fun resolveCurrencyDisplay(displayCurrency: Int?): Int {
        return displayCurrency ?: options.displayCurrency.style()
    }

    /**
     * A locale without a country gets one from resolveCountry; e.g. settings locale fr with a JVM
     * default locale lacking a country yields fr with options.defaultCountry.
     */
    fun localeWithCountry(locale: Locale = options.locale): Locale {
        val country = locale.country
        if (country.isNullOrBlank()) {
            return Locale(locale.language, resolveCountry())
        }
        return locale
    }

    /**
     * Prefers the JVM default locale's country and uses options.defaultCountry when that is blank.
     */
    fun resolveCountry(): String {
        val country = Locale.getDefault().country
        return if (country.isNullOrBlank()) options.defaultCountry else country
    }

    fun formatTime(time: Long): String = formatTime(time, null)

    /**
     * With a null format the settings' date formatter is used unchanged.
     */
    open fun formatTime(time: Long, format: Any?): String {
        return formatTimeWithFormat(time, format, dateFormat)
    }

    open fun formatTimeIn(time: Long, format: Any? = null): String {
        return formatTimeWithFormat(time, format, timeFormat)
    }

    /**
     * Picks a formatter and then formats while holding its lock, because DateFormat instances are
     * not synchronized and both cached and settings formatters are shared across calls.
     */
    fun formatTimeWithFormat(time: Long, format: Any?, dateFormat0: DateFormat): String {
        val f = if (format != null) {
            try {
                // The kind is decided by comparing dateFormat0 with the settings' date formatter;
                // it is part of the cache key because one format value, such as a style number,
                // names both a date and a time format.
                val isDate = dateFormat0 == options.dateFormatter
                // Each (kind, format) key is built once and then reused; for example formatTime(t,
                // "short") builds and caches under (true, "short").
                formatCache.getOrPut(Pair(isDate, format)) {
                    if (isDate) {
                        dateFormatForZone(options.locale, format, options.timeZone)
                    } else {
                        timeFormatForZone(options.locale, format, options.timeZone)
                    }
                } ?: dateFormat0
            } catch (e: Throwable) {
                // A format that makes the builders throw leaves the call on the default formatter
                // instead of failing.
                dateFormat0
            }
        } else {
            dateFormat0
        }
        return synchronized(f) { f.format(time) }
    }

    fun formatDate(time: Long): String {
        return formatTimeIn(time, null)
    }

    open fun formatMoney(monetaryValueInMinorUnit: Long, currency: Currency): String =
        formatMoney(monetaryValueInMinorUnit, currency, null)

    /**
     * Scales minor units by the currency's default fraction digits, formats them with the locale's
     * currency NumberFormat, swaps the locale's currency symbol for the requested label, then
     * normalises spacing. Example: 12345 in a two-digit currency is formatted as 123.45.
     */
    open fun formatMoney(
        monetaryValueInMinorUnit: Long,
        currency: Currency,
        displayCurrency: Int?
    ): String {
        // A country is needed because NumberFormat.getCurrencyInstance and Currency.getInstance
        // pick the currency from the locale's country.
        val locale = localeWithCountry(options.locale)
        val fractionDigits = currency.defaultFractionDigits
        // Only the fraction digits follow the amount's currency; the symbol printed is the
        // locale's, which is why it is replaced below.
        val moneyFormat = NumberFormat.getCurrencyInstance(locale).apply {
            maximumFractionDigits = fractionDigits
        }
        val displayMode = resolveCurrencyDisplay(displayCurrency)
        // Modes other than 1 or 2 give no label, so the replacement below strips the locale symbol
        // whenever that symbol is non-empty.
        val defaultSymbol = currencyLabel(currency, displayMode) ?: ""
        // Prefer a locale-aware currency symbol when available
        val currencySymbol = Currency.getInstance(locale)?.getSymbol(locale) ?: defaultSymbol
        var baseFormat =
            moneyFormat.format(monetaryValueInMinorUnit / 10.0.pow(fractionDigits))
        // Non-breaking spaces become plain spaces so the symbol replacement and the whitespace
        // rules below see ordinary spaces.
        baseFormat = baseFormat.replace('\u00A0', ' ')

        // Code mode always replaces; other modes replace only when the locale symbol differs from
        // the label. Example: locale symbol $ and label EUR, padded to " EUR ", turn $123.45 into
        // " EUR 123.45", which the collapse and trim reduce to EUR 123.45.
        if (displayMode == 1 || currencySymbol != defaultSymbol) {
            // Multi-character labels are padded with spaces
            val desired = if (defaultSymbol.length > 1) " $defaultSymbol " else defaultSymbol
            baseFormat = baseFormat.replace(currencySymbol, desired)
        }
        // Accounting-style negatives such as "( EUR 1.00)" lose the spaces just inside the
        // brackets, giving (EUR 1.00).
        if ((monetaryValueInMinorUnit < 0) && baseFormat.startsWith("(")) {
            baseFormat = "\\(\\s+".toRegex().replace(baseFormat, "(")
            baseFormat = "\\s+\\)".toRegex().replace(baseFormat, ")")
        }
        // Collapses space runs left by padding into one space; trim then drops padding at either
        // end.
        baseFormat = "\\s+".toRegex().replace(baseFormat, " ")

        return baseFormat.trim()
    }

    open fun formatAmount(amount: Amount): String = formatAmount(amount, null)

    open fun formatAmount(
        amount: Amount,
        displayCurrency: Int?
    ): String {
        val monetaryValueInMinorUnit = amount.getValue()
        val currency = amount.getCurrency()
        // The explicit argument wins over the amount's own preference; if both are null, the
        // settings' mode applies through resolveCurrencyDisplay.
        val resolvedDisplay = displayCurrency ?: amount.resolveDisplay(this)
        return formatMoney(monetaryValueInMinorUnit, currency, resolvedDisplay)
    }

    // Formats the value divided by 100; a missing value gives an empty string
    open fun formatPercent(value: Double?): String {
        if (value == null) return ""
        // Dividing offsets the percent format's multiplication by 100: 12.5 becomes 0.125 and
        // prints with exactly two fraction digits, as 12.50% in an English locale.
        return synchronized(percentFormat) { percentFormat.format(value / 100.0) }
    }

    // The field is not used by the default implementation
    open fun optionalString(@Suppress("UNUSED_PARAMETER") key: String, value: Any?): String? =
        value?.toString()

    // The field is not used by the default implementation
    open fun optionalValue(@Suppress("UNUSED_PARAMETER") field: String, value: Any?): String? =
        value?.toString()

    /**
     * Uses the settings' display mode, so the result is null unless that mode is 1 or 2.
     */
    open fun currencySymbol(currency: Currency): String? {
        return currencyLabel(currency, null)
    }

    /**
     * Mode 1 gives the ISO currency code, mode 2 the symbol for the settings' locale with a
     * resolved country, and any other mode null.
     */
    open fun currencyLabel(currency: Currency, displayCurrency: Int?): String? {
        val mode = resolveCurrencyDisplay(displayCurrency)
        return when (mode) {
            1 -> currency.currencyCode
            2 -> currency.getSymbol(localeWithCountry(options.locale))
            else -> null
        }
    }

    open fun formatAmountSymbol(amount: Amount): String? = formatAmountSymbol(amount, null)

    open fun formatAmountSymbol(amount: Amount, displayCurrency: Int?): String? {
        val currency = amount.getCurrency()
        val resolved = displayCurrency ?: amount.resolveDisplay(this)
        return currencyLabel(currency, resolved)
    }

    /**
     * Hook used by withTemplate, so a subclass can return its own type for changed settings.
     */
    open fun withOptions(options0: FormatSettings): Localiser = Localiser(options0)

    /**
     * Locks the shared lazily built NumberFormat because its instances are not synchronized.
     */
    open fun formatNumber(number: Long): String = synchronized(numberFormat) { numberFormat.format(number) }

    /**
     * Returns this when the template is null or when each value it sets already matches the
     * settings; otherwise it lays the template's locale, date and time formats and display
     * currency over the current settings, keeping the zone and default country.
     */
    fun withTemplate(template: ReceiptTemplate?): Localiser {
        if (template == null) return this
        val templateLocale = template.locale
        val templateDate = template.dateFormat
        // Template formats are built with the current settings' locale, not the template's locale,
        // and with the settings' time zone.
        val fmt = templateDate?.let { dateFormatForZone(options.locale, it, options.timeZone) }
        val dFmt = template.timeFormat
        val tf = dFmt?.let { timeFormatForZone(options.locale, it, options.timeZone) }
        val templateDisplay = template.displayCurrency?.style()
        val currentDisplay = options.displayCurrencyStyle
        // Formatters are compared with DateFormat equality, so a template format equal to the
        // current one does not force a new Localiser.
        if ((templateLocale == null || templateLocale == options.locale) && (fmt == null || fmt == options.dateFormatter) && (tf == null || tf == options.timeFormatter) && (templateDisplay == null || templateDisplay == currentDisplay)) return this
        val display = template.displayCurrency ?: options.displayCurrency
        return withOptions(FormatSettings(templateLocale ?: options.locale, fmt ?: options.dateFormatter, tf ?: options.timeFormatter, options.timeZone, options.defaultCountry, display))
    }

    /**
     * Holds the per-settings Localiser cache and the builders for formatters and layout patterns.
     */
    companion object Factory {
        // thread-safe cache keyed by FormatSettings
        private val cache = ConcurrentHashMap<FormatSettings, Localiser>()

        @JvmStatic
        fun clearCache() {
            cache.clear()
        }

        /**
         * The given settings are ignored; a cached instance is returned whenever one exists.
         */
        fun reuseOrCreate(opts: FormatSettings, @Suppress("UNUSED_PARAMETER") given: FormatSettings, cached: Localiser?): Localiser {
            // Default reuse policy: reuse the cached instance when present, otherwise create new Localiser
            return cached ?: Localiser(opts)
        }

        /**
         * Sample calendar built once; getCalendar hands out clones under a lock, so each caller
         * reads or changes only its own copy.
         */
        private val calendarHolder = lazy<GregorianCalendar>(LazyThreadSafetyMode.NONE) { FixedDateProvider() }
        private fun getCalendar(): GregorianCalendar =
            synchronized(calendarHolder) { calendarHolder.value.clone() as GregorianCalendar }

        @JvmStatic
        fun forOptions(options: FormatSettings): Localiser {
            return create(options) { given, cached ->
                // default: reuse existing Localiser if present, otherwise create a new one
                reuseOrCreate(options, given, cached)
            }
        }

        @JvmStatic
        fun create(options: FormatSettings, creator: LocaliserFactory): Localiser {
            val cached = cache[options]
            val created = creator.build(options, cached)
            cache[options] = created
            return created
        }

        @JvmStatic
        fun forLocaleInstance(locale: Locale): Localiser {
            return forOptions(FormatSettings(locale))
        }

        @JvmStatic
        @JvmOverloads
        fun forPattern(
            locale: Locale,
            format: Any = DateFormat.SHORT,
            zone: TimeZone? = null,
            includeNonPresent: Boolean = true
        ): DateTimePattern {
            // Defaults to the SHORT date style; forTime below defaults to the MEDIUM time style.
            return forPatternTime(true, locale, format, zone, includeNonPresent)
        }

        @JvmStatic
        @JvmOverloads
        fun forTime(
            locale: Locale,
            format: Any = DateFormat.MEDIUM,
            zone: TimeZone? = null,
            includeNonPresent: Boolean = true
        ): DateTimePattern {
            return forPatternTime(false, locale, format, zone, includeNonPresent)
        }

        // Formats a fixed sample instant and locates each field's sample value in the text
        // to derive the field order, the descriptor letters and the separators
        fun forPatternTime(date: Boolean, locale: Locale, format: Any, zone: TimeZone?, includeNonPresent: Boolean): DateTimePattern {
            // Built like any other formatter, so style numbers, custom specs and raw patterns can
            // all be analysed.
            val df = if (date) dateFormatForZone(locale, format, zone) else timeFormatForZone(locale, format, zone)
            val text = synchronized(df) { df.format(getCalendar().timeInMillis) }
            // Month names are looked up only for style numbers: SHORT and MEDIUM take short names,
            // LONG and FULL long names; string formats get none.
            val style = styleOf(format)
            val moy = style?.let {
                try {
                    getCalendar().getDisplayName(Calendar.MONTH, it, locale)
                } catch (e: Exception) {
                    null
                }
            }

            // A four-digit 3344 marks letter Y, a two-digit 44 marks y; if neither appears the
            // position stays -1.
            var yearChar = 'Y'
            var yearPos = text.indexOf("3344")
            if (yearPos == -1) {
                yearPos = text.indexOf("44")
                if (yearPos != -1) yearChar = 'y'
            }

            // Calendar month 10 is November, printed numerically as 11 (letter M); otherwise the
            // month name is searched (letter m), and -2 marks it absent.
            var monthChar = 'M'
            var monthPos = text.indexOf("11")
            if (monthPos == -1) {
                monthPos = if (moy != null) text.indexOf(moy) else -1
                if (monthPos != -1) monthChar = 'm' else monthPos = -2
            }

            // The sample day is 15; -3 marks it absent.
            var dayPos = text.indexOf("15")
            if (dayPos == -1) dayPos = -3

            // 22 means a 24-hour clock (H) and 10 a 12-hour clock showing 10 PM (h); -4 marks the
            // hour absent.
            var hourChar = 'H'
            var hourPos = text.indexOf("22")
            if (hourPos == -1) {
                hourPos = text.indexOf("10")
                if (hourPos != -1) hourChar = 'h' else hourPos = -4
            }

            // Minute 55 and second 00 come from the sample; -5 and -6 mark them absent.
            var minutePos = text.indexOf("55")
            if (minutePos == -1) minutePos = -5

            var secondPos = text.indexOf("00")
            if (secondPos == -1) secondPos = -6

            // Absent fields get distinct negative positions, so after sorting they come first,
            // seconds through month, then year at -1, followed by present fields in text order.
            var components = listOf(
                Pair(5, dayPos),
                Pair(2, monthPos),
                Pair(1, yearPos),
                Pair(11, hourPos),
                Pair(12, minutePos),
                Pair(13, secondPos)
            )
            if (!includeNonPresent) components = components.filter { it.second >= 0 }
            // For example the text 15.11.44 sorts to day at 0, month at 3, year at 6.
            components = components.sortedBy { it.second }
            var pattern = ""
            // Insertion order keeps the sorted order that DateTimePattern iteration and
            // dateTimePattern's first-field check rely on.
            val dmyComponents = LinkedHashMap<Int, Pair<Int, Int>>()
            for (p in components) {
                dmyComponents[p.first] = p
                if (p.second < 0) continue
                // Only present fields add a letter: year, month and hour give their marker
                // letters, and day, minute and second give none, so 15.11.44 yields My.
                val ch = when (p.first) {
                    1 -> yearChar.toString()
                    2 -> monthChar.toString()
                    5 -> ""
                    11 -> hourChar.toString()
                    12 -> ""
                    13 -> ""
                    else -> ""
                }
                pattern += ch
            }
            // Day and month positions give the date separator, hour and minute positions the time
            // separator; each needs both fields present.
            val dmpos = dmyComponents[5]?.second?.takeIf { it >= 0 }
            val mopos = dmyComponents[2]?.second?.takeIf { it >= 0 }
            val ytpos = dmyComponents[11]?.second?.takeIf { it >= 0 }
            val htpos = dmyComponents[12]?.second?.takeIf { it >= 0 }
            val dsep = if (dmpos != null && mopos != null) {
                // The day is taken as two digits wide: in 15.11.44 the text between offsets 2 and
                // 3 is a dot. When a month name comes first, the name's length is skipped instead.
                if (dmpos < mopos) text.substring(dmpos + 2, mopos)
                else {
                    if (monthChar == 'm' && moy != null) text.substring(mopos + moy.length, dmpos)
                    else text.substring(mopos + 2, dmpos)
                }
            } else {
                null
            }
            val tsep = if (ytpos != null && htpos != null) {
                // Hour and minute are two digits each, so 22:55 yields a colon from offsets 2 to
                // 3.
                if (ytpos < htpos) text.substring(ytpos + 2, htpos)
                else text.substring(htpos + 2, ytpos)
            } else {
                null
            }
            return DateTimePattern(format, dmyComponents, pattern, dsep, tsep)
        }

        /**
         * Maps DateFormat styles SHORT (3) and MEDIUM (2) to short month names and LONG (1) and
         * FULL (0) to long ones; non-Int formats and other numbers give null.
         */
        fun styleOf(format: Any?): Int? {
            if (format !is Int) return null
            return when (format) {
                3 -> Calendar.SHORT
                2 -> Calendar.SHORT
                1 -> Calendar.LONG
                0 -> Calendar.LONG
                else -> null
            }
        }

        /**
         * Names match regardless of case; other text must be a decimal style number, or toInt
         * throws NumberFormatException, which the formatter builders catch to use the string as a
         * raw pattern.
         */
        fun parseStyle(format: String): Int {
            return when (format.lowercase(Locale.US)) {
                "medium" -> DateFormat.MEDIUM
                "long" -> DateFormat.LONG
                "full" -> DateFormat.FULL
                "short" -> DateFormat.SHORT
                "default" -> DateFormat.MEDIUM
                else -> format.toInt(radix = 10)
            }
        }

        /**
         * Pattern text used to copy formatters and to fill defaultCountry and zoneId; other
         * DateFormat kinds give null.
         */
        fun patternOf(format: Any?): String? {
            return when (format) {
                is SimpleDateFormat -> format.toPattern()
                is String -> format
                is Int -> format.toString()
                else -> null
            }
        }

        @JvmStatic
        @JvmOverloads
        fun dateFormatForZone(locale: Locale, format: Any?, zone: TimeZone? = null): DateFormat {
            val dateFormat = (try {
                when (format) {
                    is Int -> DateFormat.getDateInstance(format, locale)
                    is DateFormat -> SimpleDateFormat(patternOf(format)!!, locale)
                    is String -> try {
                        val pattern = customPattern(locale, format, zone)
                        if (pattern != null) {
                            SimpleDateFormat(pattern, locale)
                        } else {
                            DateFormat.getDateInstance(parseStyle(format), locale)
                        }
                    } catch (e: Exception) {
                        SimpleDateFormat(format, locale)
                    }

                    else -> if (format != null) SimpleDateFormat(format.toString(), locale) else null
                }
            } catch (e: Throwable) {
                // Any failure, or a null format, ends in the locale's MEDIUM date format.
                null
            }) ?: DateFormat.getDateInstance(DateFormat.MEDIUM, locale)
            // The zone goes onto the freshly built instance; a null zone keeps the formatter's
            // default.
            if (zone != null) dateFormat.timeZone = zone
            return dateFormat
        }

        @JvmStatic
        @JvmOverloads
        fun timeFormatForZone(locale: Locale, format: Any?, zone: TimeZone? = null): DateFormat {
            val timeFormat = (try {
                when (format) {
                    is Int -> DateFormat.getTimeInstance(format, locale)
                    is DateFormat -> SimpleDateFormat(patternOf(format)!!, locale)
                    is String -> try {
                        val pattern = customTimePattern(locale, format, zone)
                        if (pattern != null) {
                            SimpleDateFormat(pattern, locale)
                        } else {
                            DateFormat.getTimeInstance(parseStyle(format), locale)
                        }
                    } catch (e: Exception) {
                        SimpleDateFormat(format, locale)
                    }

                    else -> if (format != null) SimpleDateFormat(format.toString(), locale) else null
                }
            } catch (e: Throwable) {
                null
            }) ?: DateFormat.getTimeInstance(DateFormat.SHORT, locale)
            if (zone != null) timeFormat.timeZone = zone
            return timeFormat
        }

        /**
         * Only specs starting with custom are handled. The text after the one character that
         * follows that prefix, up to the first colon, names the style, SHORT when nothing follows;
         * e.g. custom.long selects LONG, and the inferred layout for that style becomes the date
         * pattern.
         */
        fun customPattern(locale: Locale, customFormat: String, timeZone: TimeZone? = null): String? {
            if (!customFormat.startsWith("custom")) return null
            val attrIdx = customFormat.indexOf(':')
            val styleEnd = if (attrIdx == -1) customFormat.length else attrIdx
            val attributeString: Map<String, String> = if (attrIdx == -1) emptyMap()
            else customFormat.substring(attrIdx + 1)
                .split(*charArrayOf())
                .map { it.split(*charArrayOf(), limit = 2) }
                .associate { it[0] to it[1] }
            val style = if (styleEnd < 7) DateFormat.SHORT else parseStyle(customFormat.substring(7, styleEnd))
            val ity = forPattern(locale, style, timeZone)
            return ity.datePattern(attributeString[""], attributeString[""], attributeString[""])
        }

        /**
         * Time counterpart of customPattern: same spec shape, defaulting to MEDIUM and producing a
         * time pattern from forTime.
         */
        fun customTimePattern(locale: Locale, customFormat: String, timeZone: TimeZone? = null): String? {
            if (!customFormat.startsWith("custom")) return null
            val attrIdx = customFormat.indexOf(':')
            val styleEnd = if (attrIdx == -1) customFormat.length else attrIdx
            val attributeString: Map<String, String> = if (attrIdx == -1) emptyMap()
            else customFormat.substring(attrIdx + 1)
                .split(*charArrayOf())
                .map { it.split(*charArrayOf(), limit = 2) }
                .associate { it[0] to it[1] }
            val style = if (styleEnd < 7) DateFormat.MEDIUM else parseStyle(customFormat.substring(7, styleEnd))
            val ity = forTime(locale, style, timeZone)
            return ity.timeDescriptorPattern(attributeString[""], attributeString[""])
        }

    }

  /**
   * Starts from the current moment and overwrites day, month (zero-based, so 10 is November),
   * year, hour, minute and second; the millisecond field keeps its current value.
   */
  object FixedDateProvider : () -> GregorianCalendar {
    override operator fun invoke() = GregorianCalendar().apply {
      set(Calendar.DAY_OF_MONTH, 15)
      set(Calendar.MONTH, 10)
      set(Calendar.YEAR, 3344)
      set(Calendar.HOUR_OF_DAY, 22)
      set(Calendar.MINUTE, 55)
      set(Calendar.SECOND, 0)
    }
  }

  /**
   * Supplies defaultCountry: the date formatter's pattern, or empty when it has none.
   */
  class FormattedTextProvider(private val localiser: Localiser) : () -> String {
    override operator fun invoke() = patternOf(localiser.dateFormat).orEmpty()
  }

  /**
   * Supplies zoneId: the time formatter's pattern, or empty when it has none.
   */
  class TextProvider(private val localiser: Localiser) : () -> String {
    override operator fun invoke() = patternOf(localiser.timeFormat).orEmpty()
  }

  /**
   * Plain number format in the settings' locale, used by formatNumber.
   */
  class NumberFormatProvider(private val localiser: Localiser): () -> NumberFormat {
    override operator fun invoke(): NumberFormat = NumberFormat.getNumberInstance(localiser.options.locale)
  }

  /**
   * Percent format fixed at exactly two fraction digits, used by formatPercent.
   */
  class PercentFormatProvider(private val localiser: Localiser): () -> NumberFormat {
    override operator fun invoke(): NumberFormat = NumberFormat
        .getPercentInstance(localiser.options.locale)
        .apply {
          minimumFractionDigits = 2
          maximumFractionDigits = 2
        }
  }

  /**
   * Layout of the locale's SHORT date style, behind the pattern property.
   */
  class PrimaryTierProvider(private val localiser: Localiser) : () -> DateTimePattern {
    override operator fun invoke() = forPattern(localiser.locale, DateFormat.SHORT)
  }

  /**
   * Layout of the locale's MEDIUM time style, behind the skeleton property.
   */
  class SecondaryTierProvider(private val localiser: Localiser) : () -> DateTimePattern {
    override operator fun invoke() = forTime(localiser.locale, DateFormat.MEDIUM)
  }

  private class PairSecondComparator<T> : Comparator<Pair<T,Int>> {
    override fun compare(o1: Pair<T,Int>, o2: Pair<T,Int>) = compareValues(o1.second, o2.second)
  }
}
