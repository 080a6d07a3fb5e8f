/*
 * Extension functions that render Output values and collections into typed formats (CSV, JSON,
 * bundle, short string), optionally tied to a locale and display currency. A country code or
 * Locale goes through localised, which wraps the type in a LocalisedOutputType. The collection
 * helpers pass each rendered item and its index to a callback and join the pieces.
 */
@file:JvmName("OutputUtil")

package io.renbeza.client

import android.os.PersistableBundle
import io.renbeza.client.domain.Country
import java.util.Locale

/**
 * Lets a localised type be destructured as (locale, displayCurrency).
 */
operator fun LocalisedOutputType<*>.component1(): Locale { return locale }
operator fun LocalisedOutputType<*>.component2(): Int { return displayCurrency }

@JvmOverloads
fun <O : Output> Collection<O>.toCsv(countryCode: Any? = null, displayCurrency: Int? = null): String {

    val type = OutputTypes.CSV.localised(countryCode, displayCurrency)

    // A collection that is itself an Output renders as one CSV value instead of per-item rows.
    return if (this is Output)
        toOutput(type)

    else {
        val builder = StringBuilder()
        toOutput(type) { output, index ->
            if (index > 0)  builder.append('\n')
            builder.append(output)
        }
        builder
    }.toString()
}

@JvmOverloads
fun <O : Output> Collection<O>.toJson(countryCode: Any? = null, displayCurrency: Int? = null): String {

    val type = OutputTypes.JSON.localised(countryCode, displayCurrency)

    return if (this is Output)
        toOutput(type)

    else {
        // Items become a JSON array, so a and b give "[a,b]" and an empty collection gives "[]".
        val builder = StringBuilder("[")
        toOutput(type) { output, index ->
            if (index > 0)  builder.append(',')
            builder.append(output)
        }
        builder.append(']')
    }.toString()
}

fun <O : Output, T> Collection<O>.toOutput(type: OutputType<T>, countryCode: Any? = null, displayCurrency: Int? = null, callback: OutputCallback<T>): OutputType<T> {

    val local = type.localised(countryCode, displayCurrency)

    // A collection that is itself an output renders as a whole.
    if (this is Output) toOutput(local)?.let {
        callback.invoke(it, 0)
        return local
    }

    forEachIndexed { index, item ->
        callback.invoke(item.toOutput(local, index), index)
    }

    return local
}

/**
 * Follows the delegate chain of nested LocalisedOutputType wrappers to the innermost type.
 */
fun <T> OutputType<T>.delegate(): OutputType<T> = (this as? LocalisedOutputType<T>)?.delegate?.delegate() ?: this

@JvmOverloads
fun <T> OutputType<T>.localised(countryCode: Any?, displayCurrency: Int? = null): OutputType<T> {
    // An unknown country gives a null locale, and the type then comes back unchanged.
    val locale = countryCode as? Locale ?: Country.get(countryCode)?.locale()
    return localised(locale, displayCurrency)
}

@JvmOverloads
fun <T> OutputType<T>.localised(locale: Locale?, displayCurrency: Int? = null): OutputType<T> {

    if (locale == null) return this

    val localized = this as? LocalisedOutputType<T>
    // A missing display currency counts as 1.
    val actualCurrency = displayCurrency ?: 1
    val actualDelegate = localized?.delegate()

    // A matching wrapper is reused; otherwise a new one wraps the innermost type, not the existing
    // wrapper.
    return if (localized != null && actualDelegate == this && localized.locale == locale && localized.displayCurrency == actualCurrency) localized
    else LocalisedOutputType(actualDelegate ?: this, locale, actualCurrency)
}

/**
 * A null receiver gives null; the index is passed to the Output's own rendering.
 */
@JvmOverloads
fun Output?.toJson(countryCode: Any? = null, displayCurrency: Int? = null, index: Int? = null): String? = this?.toOutput(OutputTypes.JSON.localised(countryCode, displayCurrency), index)

/**
 * The short string is rendered without any locale.
 */
fun Output?.toShortString(): String? = this?.toOutput(OutputTypes.SHORT_STRING)

@JvmOverloads
fun Output?.toBundle(countryCode: Any? = null, displayCurrency: Int? = null, index: Int? = null): PersistableBundle? = this?.toOutput(OutputTypes.BUNDLE.localised(countryCode, displayCurrency), index)

@JvmOverloads
fun Output?.toCsv(countryCode: Any? = null, displayCurrency: Int? = null, index: Int? = null): String? = this?.toOutput(OutputTypes.CSV.localised(countryCode, displayCurrency), index)
