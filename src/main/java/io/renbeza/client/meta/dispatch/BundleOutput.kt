/*
 * Flattens values of many types into a PersistableBundle under dotted keys. store hands each value
 * to putOrRetry, which calls putValue and repeats the whole put once if a
 * ConcurrentModificationException escapes. putValue picks a branch by runtime type. Known types
 * become several "name.field" entries and nested parts go back through putValue. Collections,
 * arrays and maps become nested bundles keyed by index or key text. Every write lands in the one
 * PersistentBundle held in builder, and create returns that bundle itself.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.nullIfNotAvailable
import android.content.ComponentName
import android.os.PersistableBundle
import io.renbeza.client.Output
import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes
import io.renbeza.client.RenbezaTargetApp
import io.renbeza.client.domain.Aid
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.CardToken
import io.renbeza.client.domain.Country
import io.renbeza.client.domain.PaymentServiceProvider
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Tip
import io.renbeza.client.meta.acquirer.LoyaltyTokenImpl
import io.renbeza.client.meta.acquirer.ReceiptTokenImpl
import io.renbeza.client.meta.acquirer.RenbezaAcquirer
import io.renbeza.client.meta.bundle.PersistentBundle
import io.renbeza.client.meta.format2.LocalisedFields
import io.renbeza.client.meta.process.Named
import io.renbeza.client.meta.process.ServerClock
import java.util.ConcurrentModificationException
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The superclass always gets OutputTypes.BUNDLE as its first argument, while type sets outputType.
 * A bundle passed in is wrapped, so writes go into that caller-owned instance.
 */
class BundleOutput(type: OutputType<PersistableBundle> = OutputTypes.BUNDLE, bundle: PersistableBundle? = null) : OutputBuilder<PersistableBundle>(OutputTypes.BUNDLE, type) {

    /**
     * Wraps the given bundle or a new empty one. JvmField lets Java callers read it as a plain
     * field.
     */
    @JvmField
    val builder = PersistentBundle(bundle ?: PersistableBundle())

    /**
     * Only outputType is carried over, so the copy starts from an empty bundle and none of the
     * stored keys.
     */
    override fun copy() = BundleOutput(outputType)

    fun getBundle(): PersistableBundle = builder.bundle

    /**
     * Returns the live bundle, not a snapshot, so later store calls still change what an earlier
     * create returned.
     */
    override fun create(): PersistableBundle = getBundle()

    override fun toString() = "$outputType=$builder"

    override fun store(name: String, value: Any?, ifNull: Boolean, alternate: Boolean) {
        // Starting with retry false allows at most two attempts per store.
        putOrRetry(name, value, ifNull, alternate, false)
    }

    // Retries once when the value is modified concurrently while being stored.
    fun putOrRetry(name: String, value: Any?, ifNull: Boolean, alternate: Boolean, retry: Boolean) {
        // Nothing is rolled back between attempts. Keys written before the exception stay, and the
        // second pass writes the same keys again.
        try {
            putValue(builder, name, value, ifNull, alternate)
        } catch (e: ConcurrentModificationException) {
            // On the second attempt the exception is rethrown to the caller.
            if (retry) throw e else {
                putOrRetry(name, value, ifNull, alternate, true)
            }
        }
    }

    /**
     * ifNull is forwarded only for OutputBuilder values. Structured branches recurse with the
     * default false, so null subfields are dropped. index is supplied only by the Map branch and
     * is given to converters and Output values.
     */
    fun putValue(builder: PersistentBundle, name: String, value: Any?, ifNull: Boolean = false, alternate: Boolean = false, index: Int? = null) {

        when (value) {
            null -> {
                // A null value writes the string "null" only when ifNull is set. Otherwise the key
                // is absent.
                if (ifNull) {
                    builder.put(name, "null")
                }
            }
            is OutputConverter -> builder.put(name, applyTo(value, alternate, index).build())
            is OutputBuilder<*> -> putValue(builder, name, value.build(), ifNull, alternate, index)
            is Output -> builder.put(name, value.toOutput(outputType, alternate, index))
            is Country -> {
                // For name "country" this writes country.alpha2, country.alpha3 and
                // country.numeric.
                builder.put("$name.alpha2", value.alpha2)
                builder.put("$name.alpha3", value.alpha3)
                builder.put("$name.numeric", value.numeric)
                // An empty language becomes null, and with ifNull false no language key is
                // written.
                putValue(builder, "$name.language", value.locale().language.ifEmpty { null })
                // The display key, here and in the branches below, appears only when the formatter
                // returns non-null.
                formatCountry(value)?.let {
                    builder.put("$name.display", it)
                }
            }
            is Currency -> {
                builder.put("$name.code", value.currencyCode)
                builder.put("$name.numeric", value.numericCode)
                formatCurrency(value)?.let {
                    builder.put("$name.display", it)
                }
            }
            is Date -> {
                // A Date gives epoch millis, a UTC string from ServerClock.formatDate, and
                // Date.toString in the device's default zone.
                builder.put("$name.time", value.time)
                builder.put("$name.timeUtc", ServerClock.formatDate(value))
                builder.put("$name.timeLocal", value.toString())
                formatDate(value)?.let {
                    builder.put("$name.display", it)
                }
            }
            is TimeZone -> {
                builder.put("$name.id", value.id)
                builder.put("$name.observesDaylightTime", value.observesDaylightTime())
                formatTimeZone(value)?.let {
                    builder.put("$name.display", it)
                }
            }
            is Amount -> {
                // The amount goes in minor units. The currency recurses, giving keys such as
                // amount.currency.code.
                builder.put("$name.value", value.minor)
                putValue(builder, "$name.currency", value.currency)
                formatAmount(value)?.let {
                    builder.put("$name.display", it)
                }
            }
            is Tip -> {
                // Nesting through putValue gives keys such as tip.amount.value and
                // tip.amount.currency.numeric.
                putValue(builder, "$name.amount", value.amount)
                builder.put("$name.employeeReference", value.employeeReference)
            }
            is RenbezaAcquirer -> {
                builder.put("$name.id", value.id.nullIfNotAvailable())
                builder.put("$name.name", value.name)
                builder.put("$name.processor", value.processor)
            }
            is PaymentServiceProvider -> {
                builder.put("$name.id", value.id)
                builder.put("$name.name", value.name)
            }
            is Aid -> {
                builder.put("$name.aid", value.aid)
                builder.put("$name.name", value.name)
                builder.put("$name.scheme", value.scheme)
            }
            is ChunkedResultList.ChunkView -> {
                builder.put("$name.chunk", value.chunk)
                builder.put("$name.start", value.start)
                builder.put("$name.end", value.end)
                builder.put("$name.last", value.last)
                builder.put("$name.capped", value.capped)
            }
            is CallbackRecord.ThreadInfo -> {
                builder.put("$name.id", value.id)
                builder.put("$name.name", value.name)
                // These flags are written only when true, so a missing key means false.
                if (value.unexpected) builder.put("$name.unexpected", true)
                if (value.main) builder.put("$name.main", true)
            }
            is Locale -> {
                builder.put("$name.country", value.country)
                builder.put("$name.language", value.language)
            }
            is LocalisedFields.LocalisedEntry -> {
                builder.put("$name.name", value.name)
                builder.put("$name.value", value.value)
            }
            is LoyaltyTokenImpl -> {
                builder.put("$name.token", value.token)
                builder.put("$name.partialPan", value.partialPan)
                // scheme and aid recurse, so a null one leaves no key because ifNull is false.
                putValue(builder, "$name.scheme", value.scheme)
                putValue(builder, "$name.aid", value.aid)
            }
            is ReceiptTokenImpl -> {
                builder.put("$name.token", value.token)
                putValue(builder, "$name.scheme", value.scheme)
            }
            is CardToken -> {
                builder.put("$name.token", value.token)
                putValue(builder, "$name.paymentServiceProvider", value.provider)
            }
            is Scheme -> {
                builder.put("$name.id", value.id)
                builder.put("$name.name", value.name)
            }
            is ServerClock -> {
                // Each Date expands to its own key group, for example clock.server.time and
                // clock.device.timeUtc.
                putValue(builder, "$name.server", Date(value.serverTime))
                putValue(builder, "$name.device", Date(value.deviceTime))
                putValue(builder, "$name.estimated", Date(value.toServerTime()))
                // The time zone recurses into clock.timeZone.id and related keys.
                putValue(builder, "$name.timeZone", value.defaultTimeZone())
                builder.put("$name.skew", value.skewIn())
            }
            is RenbezaTargetApp -> {
                builder.put("$name.packageName", value.packageName)
                builder.put("$name.name", value.name)
                builder.put("$name.variant", value.variant)
                builder.put("$name.target", value.target)
                builder.put("$name.app", value.app)
            }
            is LocalizedMessage -> {
                builder.put("$name.code", value.messageCode)
                builder.put("$name.message", value.message)
                putValue(builder, "$name.locale", value.locale)
            }
            is Pair<*, *> -> {
                // Both halves recurse with ifNull false, so a null first or second is left out.
                putValue(builder, "$name.name", value.first)
                putValue(builder, "$name.value", value.second)
            }
            is ComponentName -> {
                builder.put("$name.packageName", value.packageName)
                builder.put("$name.className", value.className)
            }
            is Named -> builder.put(name, value.name)
            is Enum<*> -> builder.put(name, value.name)
            is Class<*> -> builder.put(name, value.name) // fully qualified
            is Collection<*> -> putIterable(builder, name, value, ifNull, alternate)
            is Array<*> -> putIterable(builder, name, value.asList(), ifNull, alternate)
            is IntArray -> putIterable(builder, name, value.asList(), ifNull, alternate)
            is LongArray -> putIterable(builder, name, value.asList(), ifNull, alternate)
            is ByteArray -> putIterable(builder, name, value.asList(), ifNull, alternate)
            is ShortArray -> putIterable(builder, name, value.asList(), ifNull, alternate)
            is DoubleArray -> putIterable(builder, name, value.asList(), ifNull, alternate)
            is CharArray -> putIterable(builder, name, value.asList(), ifNull, alternate)
            is BooleanArray -> putIterable(builder, name, value.asList(), ifNull, alternate)
            is Map<*, *> -> {
                // Entries go into a separate bundle that is stored whole under name.
                val nested = PersistentBundle()
                // Keys come from toString, so two keys with the same text collide and the later
                // entry wins. Null values are skipped.
                value.entries.forEachIndexed { index, entry ->
                    putValue(nested, entry.key.toString(), entry.value, false, alternate, index)
                }
                val bundle = nested.getBundle()!!
                // An empty result, for example emptyMap() with ifNull false, is stored as null
                // under name.
                builder.put(name, if (ifNull || !bundle.isEmpty) bundle else null)
            }
            else -> builder.put(name, value)
        }
    }

    /**
     * Elements get keys "0", "1" and so on by position. Primitive arrays arrive boxed through
     * asList.
     */
    fun putIterable(builder: PersistentBundle, name: String, value: Iterable<*>, ifNull: Boolean, alternate: Boolean) {
        val nested = PersistentBundle()
        // Null elements are skipped but still use up an index. For example, listOf("a", null, "c")
        // yields only keys 0 and 2. No index is passed on, unlike the Map branch.
        value.forEachIndexed { index, each ->
            putValue(nested, index.toString(), each, false, alternate)
        }
        val bundle = nested.getBundle()!!
        // Same empty rule as maps: an empty iterable with ifNull false is put as null.
        builder.put(name, if (ifNull || !bundle.isEmpty) bundle else null)
    }

}
