/*
 * Writes values into one JSON object held in a string buffer. Each store call passes a member to
 * appendValue, and valueToJson turns the value into text by its runtime type, calling itself for
 * nested values, arrays, collections, maps and bundles. The opening brace is added only while the
 * inherited state is 0, and finish appends the closing brace to the same buffer. So create comes
 * after the last store. If a ConcurrentModificationException is thrown while a value is converted,
 * the conversion is tried one more time.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.ifAvailable
import io.renbeza.client.notAvailable
import io.renbeza.client.meta.logging.quote
import android.content.ComponentName
import android.os.PersistableBundle
import io.renbeza.client.Output
import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes
import io.renbeza.client.RenbezaTargetApp
import io.renbeza.client.domain.Aid
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.BatchType
import io.renbeza.client.domain.CardToken
import io.renbeza.client.domain.Country
import io.renbeza.client.domain.PaymentServiceProvider
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Tip
import io.renbeza.client.meta.acquirer.LoyaltyTokenImpl
import io.renbeza.client.meta.acquirer.ReceiptTokenImpl
import io.renbeza.client.meta.acquirer.RenbezaAcquirer
import io.renbeza.client.meta.format2.LocalisedFields
import io.renbeza.client.meta.logging.quote
import io.renbeza.client.meta.process.Named
import io.renbeza.client.meta.process.ServerClock
import java.util.ConcurrentModificationException
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The output type given to OutputBuilder as its first argument is always JSON, whatever type is
 * passed in here. When json is given, the writer appends to that builder and does not start a new
 * one.
 */
class JsonWriter(
    type: OutputType<String> = OutputTypes.JSON,
    json: StringBuilder? = null
) :
    OutputBuilder<String>(OutputTypes.JSON, type) {

    /**
     * The buffer is shared with the caller when json is supplied, so the caller's builder sees
     * every member as it is appended.
     */
    private val buffer = json ?: StringBuilder()

    /**
     * The copy gets the same output type and a new empty buffer, so nothing written so far carries
     * over.
     */
    override fun copy() = copy2()

    override fun create(): String = finish()

    // Formats an available id as a leading JSON member.
    private object IdFormatter : (String) -> String {
        // For "abc" this gives "id":"abc". invoke adds a trailing comma so the id can come before
        // the processor member at the start of the acquirer object.
        private fun idField(it: String) = """"id":"$it""""
        override fun invoke(it: String) = """${idField(it)},"""
    }


    override fun store(name: String, value: Any?, ifNull: Boolean, alternate: Boolean) {
        // Only the first member written while state is 0 opens the object with "{". Every other
        // member is joined to the one before it with a comma.
        appendValue(name, value, if (state == 0) "{" else ",", value is CharSequence, ifNull, alternate, false)
    }

    fun copy2() = JsonWriter(outputType, null)

    private fun iterableToJson(
        value: Iterable<*>,
        ifNull: Boolean,
        alternate: Boolean
    ): CharSequence? {
        // Each element is written without a name, with no prefix for the first and a comma before
        // the rest. Null elements become null, because valueToJson defaults ifNull to true.
        val list = StringBuilder("[")
        value.forEachIndexed { index, it ->
            list.append(
                valueToJson(
                    null,
                    it,
                    alternate,
                    index,
                    if (index == 0) "" else ","
                )
            )
        }
        // A length above 1 means at least one element added text after the "[". An empty list
        // gives "[]" when ifNull is set. Otherwise it gives null, and the caller then drops the
        // whole member.
        return if (list.length > 1) {
            list.append(']')
        } else if (ifNull) {
            list.append(']')
        } else {
            null
        }
    }

    private fun valueToJson(
        name: String?,
        value: Any?,
        alternate: Boolean = false,
        index: Int? = null,
        prefix: String = ",",
        quote: Boolean = value is CharSequence,
        ifNull: Boolean = true
    ): String {
        // The first matching branch wins, so the order matters. Named comes before Enum, so an
        // enum that is also Named is written by its Named name. CharSequence comes near the end so
        // that only strings not handled earlier are escaped by quote.
        val s = when (value) {
            null -> {
                // Returning "" here leaves out the prefix and the name as well, so a null value
                // with ifNull false writes nothing at all.
                if (ifNull) "null" else return ""
            }
            is OutputConverter -> applyTo(value, alternate, index).build()
            is OutputBuilder<*> -> valueToJson(null, value.build(), alternate, index, "")
            is Output -> value.toOutput(outputType, alternate, index)
            is Country -> value.run {
                // An empty locale language is turned into null, so it is written as the literal
                // null and not as "".
                val x =
                    """{"alpha2":"$alpha2","alpha3":"$alpha3","numeric":$numeric,"language":${
                        valueToJson(null, locale().language.ifEmpty { null }, prefix = "")
                    }"""
                // display is added only when formatCountry gives a non-null text. The closing
                // brace is added on both paths.
                formatCountry(this)?.let { "$x,\"display\":${it.quote()}}" } ?: "$x}"
            }
            is Currency -> {
                val x =
                    """{"code":"${value.currencyCode}","numeric":${value.numericCode}"""
                formatCurrency(value)?.let { "$x,\"display\":${it.quote()}}" } ?: "$x}"
            }
            is Date -> {
                // time is in epoch milliseconds. timeUtc comes from ServerClock.formatDate and is
                // put between quotes as is, while timeLocal uses Date.toString and is escaped with
                // quote.
                val x = """{"time":${value.time},"timeUtc":"""" + ServerClock.formatDate(value) + """",""" +
                        """"timeLocal":""" + value.toString().quote()
                formatDate(value)?.let { "$x,\"display\":${it.quote()}}" } ?: "$x}"
            }
            is TimeZone -> {
                val x =
                    """{"id":"${value.id}",""" +
                            """"observesDaylightTime":${value.observesDaylightTime()}"""
                formatTimeZone(value)?.let { "$x,\"display\":${it.quote()}}" } ?: "$x}"
            }
            is Amount -> {
                val x =
                    """{"value":${value.minor},""" +
                            """"currency":${valueToJson(null, value.currency, prefix = "")}"""
                formatAmount(value)?.let { "$x,\"display\":\"$it\"}" } ?: "$x}"
            }
            is Tip -> {
                val x =
                    """{"amount":${valueToJson(null, value.amount, prefix = "")}"""
                // employeeReference is written only when it is non-null. An amount alone gives
                // {"amount":{...}}.
                value.employeeReference?.let { "$x,\"employeeReference\":${it.quote()}}" } ?: "$x}"
            }
            is RenbezaAcquirer -> {
                // When ifAvailable yields null, id is empty and the object starts straight with
                // "processor".
                val id = value.id.ifAvailable(IdFormatter) ?: ""
                val x = """{$id"processor":"${value.processor.name}""""
                // The name is left out when it is not available or when it equals the processor
                // name. For example, processor X with name X gives {"processor":"X"}.
                if (value.name.notAvailable() || value.name == value.processor.name) "$x}" else """$x,"name":"${value.name}"}"""
            }
            is Aid -> {
                if (value.scheme.notAvailable()) """{"aid":"${value.aid}","name":"${value.name}"}"""
                else """{"aid":"${value.aid}","name":"${value.name}","scheme":"${value.scheme}"}"""
            }
            is BatchType -> "\"" + value + "\""
            is ChunkedResultList.ChunkView -> {
                """{"chunk":${value.chunk},""" +
                        """"start":${value.start},""" +
                        """"end":${value.end},""" +
                        """"last":${value.last},""" +
                        """"capped":${value.capped}}"""
            }
            is CallbackRecord.ThreadInfo -> {
                // The flags are added only when true, so a false flag is missing from the output
                // and is not written as false.
                var x =
                    """{"id":${value.id},"name":${valueToJson(null, value.name, prefix = "")}"""
                if (value.unexpected) x += ",\"unexpected\":true"
                if (value.main) x += ",\"main\":true"
                "$x}"
            }
            is Scheme -> {
                val x = """{"id":${value.id}"""
                if (value.name.notAvailable()) "$x}" else """$x,"name":"${value.name}"}"""
            }
            is ServerClock -> {
                """{"server":${valueToJson(null, Date(value.serverTime), prefix = "")},""" +
                        """"device":${valueToJson(null, Date(value.deviceTime), prefix = "")},""" +
                        """"estimated":${valueToJson(null, Date(value.toServerTime()), prefix = "")},""" +
                        """"timeZone":${valueToJson(null, value.defaultTimeZone(), prefix = "")},""" +
                        """"skew":${value.skewIn()}}"""
            }
            is RenbezaTargetApp -> {
                val x =
                    """{"packageName":"${value.packageName}","target":"${value.target}","app":"${value.app}""""
                // Whether name and variant are written depends only on whether variant is
                // available. A name set without a variant is not written.
                if (value.variant.notAvailable()) "$x}" else """$x,"name":"${value.name}","variant":"${value.variant}"}"""
            }
            is Locale -> """{"country":"${value.country}","language":"${value.language}"}"""
            is LocalisedFields.LocalisedEntry -> {
                val entryName = value.name
                val entryValue = value.value
                // If both the entry name and the entry value are null, the result is the literal
                // null and not an empty object.
                if (entryName == null) {
                    if (entryValue == null) "null" else """{"value":"$entryValue"}"""
                } else {
                    if (entryValue == null) """{"name":"$entryName"}"""
                    else """{"name":"$entryName","value":"$entryValue"}"""
                }
            }
            is LoyaltyTokenImpl -> {
                val partialPan = value.partialPan
                val x =
                    """{"token":"${value.token}","scheme":${valueToJson(
                        null,
                        value.scheme,
                        prefix = ""
                    )},""" +
                            """"partialPan":${
                                if (partialPan == null) "null" else partialPan.quote()
                            },""" +
                            """"aid":${valueToJson(null, value.aid, prefix = "")}"""
                "$x}"
            }
            is PaymentServiceProvider -> {
                val x = """{"id":"${value.id}""""
                if (value.name.notAvailable()) "$x}" else """$x,"name":"${value.name}"}"""
            }
            is CardToken -> {
                """{"token":"${value.token}",""" +
                        """"provider":${valueToJson(null, value.provider, prefix = "")}}"""
            }
            is ReceiptTokenImpl -> {
                """{"token":"${value.token}",""" +
                        """"scheme":${valueToJson(null, value.scheme, prefix = "")}}"""
            }
            is LocalizedMessage -> {
                """{"code":"${value.messageCode}",""" +
                        """"message":${valueToJson(null, value.message, prefix = "")},""" +
                        """"locale":${valueToJson(null, value.locale, prefix = "")}}"""
            }
            is Pair<*, *> -> {
                val (first, second) = value
                // name and value are built only for non-null parts. For example, ("a", null) gives
                // {"name":"a"} and (null, null) gives null.
                val n = if (first == null) null else "\"name\":" + valueToJson(null, first, prefix = "")
                val v = if (second == null) null else "\"value\":" + valueToJson(null, second, prefix = "")
                if (first == null) {
                    if (second == null) "null"
                    else "{$v}"
                } else {
                    if (second != null) "{" + n + "," + v + "}"
                    else "{$n}"
                }
            }
            is ComponentName -> {
                """{"packageName":"${value.packageName}",""" +
                        """"className":"${value.className}"}"""
            }
            is Named -> "\"${value.name}\""

            is Enum<*> ->  "\"${value.name}\""
            is Class<*> -> "\"${value.name}\""
            is Collection<*> -> iterableToJson(value, ifNull, alternate) ?: return ""
            is Array<*> -> iterableToJson(value.asList(), ifNull, alternate) ?: return ""
            is IntArray -> iterableToJson(value.asList(), ifNull, alternate) ?: return ""
            is LongArray -> iterableToJson(value.asList(), ifNull, alternate) ?: return ""
            is ByteArray -> iterableToJson(value.asList(), ifNull, alternate) ?: return ""
            is ShortArray -> iterableToJson(value.asList(), ifNull, alternate) ?: return ""
            is DoubleArray -> iterableToJson(value.asList(), ifNull, alternate) ?: return ""
            is FloatArray -> iterableToJson(value.asList(), ifNull, alternate) ?: return ""
            is CharArray -> iterableToJson(value.asList(), ifNull, alternate) ?: return ""
            is BooleanArray -> iterableToJson(value.asList(), ifNull, alternate) ?: return ""
            is Map<*, *> -> {
                val list = StringBuilder()
                // Keys are written with toString. Values use the default ifNull of true, so each
                // entry gives text and a non-empty list means at least one entry.
                value.entries.forEachIndexed { index, entry ->
                    list.append(
                        valueToJson(
                            entry.key.toString(),
                            entry.value,
                            alternate,
                            index,
                            if (index == 0) "{" else ","
                        )
                    )
                }
                // An empty map gives "{}" when ifNull is set. Otherwise the member is dropped.
                if (list.isNotEmpty()) list.append('}') else if (ifNull) list.append("{}") else return ""
            }
            is PersistableBundle -> {
                val list = StringBuilder()
                // Members follow the order of keySet, and each value is converted by the same
                // rules as map values.
                value.keySet().forEachIndexed { index, k ->
                    list.append(
                        valueToJson(
                            k,
                            value.get(k),
                            alternate,
                            index,
                            if (index == 0) "{" else ","
                        )
                    )
                }
                if (list.isNotEmpty()) list.append('}') else if (ifNull) list.append("{}") else return ""
            }
            is CharSequence -> value.quote()
            else -> if (quote) "\"$value\"" else "$value"
        }
        // The name is put between quotes without escaping. For prefix ",", name "a" and s "1", the
        // result is ,"a":1.
        return if (name == null) prefix + s else "$prefix\"$name\":$s"
    }

    /**
     * Outside callers pass retry as false. It becomes true only on the one retry below.
     */
    fun appendValue(
        name: String?,
        value: Any?,
        prefix: String,
        quote: Boolean,
        ifNull: Boolean,
        alternate: Boolean,
        retry: Boolean
    ) {
        try {//ConcurrentModificationException
            // valueToJson builds the whole text before anything is appended, so a conversion that
            // throws leaves the buffer unchanged and the retry writes no duplicate text.
            buffer.append(valueToJson(name, value, alternate, null, prefix, quote, ifNull))
        } catch (e: ConcurrentModificationException) {
            // the value changed while it was written: try once more before giving up
            if (retry) throw e
            // If the second attempt also throws, retry is true and the exception goes on to the
            // caller.
            appendValue(name, value, prefix, quote, ifNull, alternate, true)
        }
    }



    /**
     * The closing brace stays in the buffer. Each call to finish adds another brace to the text.
     */
    private fun finish(): String = buffer.append('}').toString()

    override fun toString(): String {
        // The text shown is the buffer as written so far, without the closing brace that finish
        // adds.
        return "${outputType}=$buffer"
    }
}
