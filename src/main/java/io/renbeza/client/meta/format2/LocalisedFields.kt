/*
 * Keeps an ordered map from field keys, passed through normalize, to display entries for one
 * locale, turning raw values into text through an optional Localiser. Entries added before a
 * localiser exists stay unlocalised, keeping their raw name and value, until setLocaliser runs
 * putAll over the map again and formats them. The localise method picks a formatter by field name
 * first and then by value type, and falls back to a delegate source. The lookup methods go from an
 * alias to the old key to text made from the key itself.
 */
package io.renbeza.client.meta.format2

import io.renbeza.client.meta.receipt.NamedValue
import io.renbeza.client.meta.receipt.OptionalTrait
import io.renbeza.client.meta.receipt.State
import io.renbeza.client.meta.receipt.ReceiptTemplate
import io.renbeza.client.meta.receipt.VarRule
import java.util.Currency
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.Objects

class LocalisedFields @JvmOverloads constructor(
    val locale: Locale, val transactionState: TransactionStatus, val state: State.Named? = null,
    data: Map<String, LocalisedEntry>? = null, private val delegate: LocalisedSource? = null, localiser: Localiser? = null
) : LocalisedSource, Iterable<String> {

    private val data = LinkedHashMap<String, LocalisedEntry>()
    private var localiser: Localiser? = localiser

    /**
     * Runs after the data map and localiser fields above are set, because putAll reaches localise,
     * which reads both of them.
     */
    init {
        require(state !is TransactionStatus) { "!$state" }
        data?.also { putAll(it) }
    }

    private val leftToRight = !isRightToLeft(locale)

    val isLeftToRight: Boolean
        get() = leftToRight
    val isRightToLeft: Boolean
        get() = !leftToRight

    /**
     * Built on first use without locking, so it is not meant for threads that touch it at the same
     * time.
     */
    val persistedCollector: PersistedCollector by lazy(LazyThreadSafetyMode.NONE) { PersistedCollector(this) }

    @JvmOverloads
    constructor(
        localiser: Localiser, transactionState: TransactionStatus = TransactionStatus.UNKNOWN, state: State.Named? = null,
        data: Map<String, LocalisedEntry>? = null, delegate: LocalisedSource? = null
    ) : this(localiser.locale, transactionState, state, data, delegate, localiser)

    // Counts the entries changed through putEntry.
    @Volatile
    var modCount: Int = 0
        private set

    fun getLocaliser(): Localiser? = localiser

    /**
     * A missing entry, or an entry with no name, yields the key with spaces, so "TOTAL_DUE" gives
     * "TOTAL DUE".
     */
    operator fun get(field: String): String = entry(field)?.name ?: field.underscoresToSpaces()

    fun getValue(field: String?): String? = entry(field)?.value

    fun translate(field: NamedValue): String? {
        val name = field.name.normalize()
        if (name !in data) return null
        val entry = entry(name)
            ?: return if (field.valueMode || field.hasTrait(OptionalTrait.name)) null else name.underscoresToSpaces()
        return when {
            field.valueMode -> entry.value
            entry.name != null -> entry.name
            field.hasTrait(OptionalTrait.name) -> null
            else -> name.underscoresToSpaces()
        }
    }

    override fun iterator(): Iterator<String> = data.keys.iterator()
    /**
     * Tries the alias entry's name first, then the old entry's name, then the alias with spaces,
     * then the old key with spaces. For example, if neither key is stored, (old "TOTAL", alias
     * "TOTAL_DUE") gives "TOTAL DUE".
     */
    operator fun get(old: String, alias: String?): String = alias?.let { entry(it)?.name }
        ?: entry(old)?.name
        ?: alias?.underscoresToSpaces()
        ?: old.underscoresToSpaces()
    /**
     * An unlocalised entry has the value "" rather than null, so it returns "" and not the
     * default.
     */
    fun getOrDefault(field: String?, default: String?): String? = entry(field)?.value ?: default
    fun keys(): Set<String> = data.keys
    override fun equals(other: Any?) = other is LocalisedFields && other === this || (other is LocalisedFields && locale == other.locale && data == other.data)
    override fun hashCode() = Objects.hash(locale, data)
    override fun toString() = "$locale${if (localiser == null) "*" else ""}:$transactionState=$data"

    override fun localise(field: String, name: Any?, value: Any?): LocalisedEntry {
        val localiser = this.localiser
        // The pair holds the value text and whether it is localised. A null value becomes an
        // empty, localised text.
        val (rawValue, localised) = if (value == null) "" to true
        else when {
            // The field-specific cases come before the localiser == null case, so without a
            // localiser they still keep the raw value, flagged as unlocalised. A Date or Number
            // becomes epoch milliseconds, while a String passes through unchanged. Any other type
            // yields a null value.
            field == "DATE" -> if (localiser == null) value to false else {
                val timestamp: Any? = when (value) {
                    is Date -> value.time
                    is Number -> value.toLong()
                    is String -> value
                    is Localiser.Timed -> localiser.formatTime(value.getTime(), value.timeLabel(localiser))
                    else -> null
                }
                ((timestamp as? Long)?.let { localiser.formatTime(it) } ?: timestamp as? String) to true
            }
            // Follows the same conversion of the value as the DATE case above, using the TIME
            // methods.
            field == "TIME" -> if (localiser == null) value to false else {
                val timestamp: Any? = when (value) {
                    is Date -> value.time
                    is Number -> value.toLong()
                    is String -> value
                    is Localiser.Timed -> localiser.formatTimeIn(value.getTime(), value.timeLabel(localiser))
                    else -> null
                }
                ((timestamp as? Long)?.let { localiser.formatDate(it) } ?: timestamp as? String) to true
            }
            // With a localiser, a value that is not an Amount yields a null value.
            field.startsWith("AMOUNT") ->
                (if (localiser == null) value else if (value is Localiser.Amount) localiser.formatAmount(value) else null) to (localiser != null)
            // Formats with a third argument of 0, unlike the plain Amount case further below.
            field.startsWith("MONETARY_VALUE") ->
                (if (localiser == null) value
                else if (value is Localiser.Amount) localiser.formatMoney(value.getValue(), value.getCurrency(), 0)
                else null) to (localiser != null)
            field == "CURRENCY" -> {
                val currency: Currency? = when (value) {
                    is Currency -> value
                    is Localiser.Amount -> value.getCurrency()
                    is String -> try {
                        // Parses an ISO 4217 code such as "EUR". An unknown code throws, and that
                        // leaves the currency null.
                        Currency.getInstance(value)
                    } catch (e: Exception) {
                        null
                    }
                    else -> null
                }
                (if (localiser == null) value else if (currency == null) null else localiser.currencySymbol(currency)) to (localiser != null)
            }
            // The cases from here on match by value type only. Without a localiser, the value is
            // kept raw for a later setLocaliser.
            localiser == null -> value to false
            value is Localiser.Timed -> localiser.formatTime(value.getTime(), value.timeLabel(localiser)) to true
            value is Localiser.Amount -> localiser.formatMoney(value.getValue(), value.getCurrency()) to true
            value is Currency -> localiser.currencySymbol(value) to true
            else -> {
                // A failing or empty delegate falls back to the localiser.
                val delegated = try {
                    delegate?.localise(field, name, value)
                } catch (e: Exception) {
                    null
                }
                // A delegate result is returned as it stands, so the localiser never formats its
                // name.
                if (delegated != null) return delegated
                localiser.optionalValue(field, value) to true
            }
        }
        // Uses the localiser's text for the name when there is one, otherwise the raw name.
        val nameText = localiser?.optionalString(field, name) ?: name
        return LocalisedEntry(nameText, rawValue, localised)
    }

    fun withTemplate(localiser: Localiser, template: ReceiptTemplate? = null): LocalisedFields {
        // Goes through setLocaliser, so it throws if a different localiser is already set or if
        // the locale differs.
        setLocaliser(localiser.withTemplate(template))
        return this
    }

    /**
     * Stored keys that the template has no cell for. The keys are normalized, but the cell names
     * are compared as given.
     */
    fun withTemplateUnused(template: ReceiptTemplate): List<String> {
        val cellNames = template.cellNames
        val unused = LinkedList<String>()
        for (key in data.keys) {
            if (key !in cellNames) unused.add(key)
        }
        return unused
    }

    /**
     * Template cells that have no stored entry, in the template's order.
     */
    fun withTemplateMissing(template: ReceiptTemplate): List<String> {
        val missing = LinkedList<String>()
        for (cellName in template.cellNames) {
            if (cellName !in data) missing.add(cellName)
        }
        return missing
    }

    fun put(field: String, value: Any?): LocalisedFields = putEntry(field, localise(field, null, value))
    fun put(field: String, name: Any?, value: Any?): LocalisedFields = putEntry(field, localise(field, name, value))
    fun putValue(field: String, value: String?): LocalisedFields = putNamed(field, null, value)
    /**
     * A null value is not a CharSequence, so the entry is stored unlocalised with a raw null
     * value.
     */
    fun putNamed(field: String, name: String?, value: String?): LocalisedFields =
        putEntry(field, LocalisedEntry(name, value, value is CharSequence))

    fun putAll(fields: Map<String, LocalisedEntry>): LocalisedFields {
        for ((field, entry) in fields) {
            // Skips null keys or entries, which Java callers can pass.
            if (field == null || entry == null) continue
            val name = field.normalize()
            // Entries that are already localised are stored as they are. Raw ones go through
            // localise again, under the normalized key.
            val fixed = if (entry.isLocalised) entry else localise(name, entry.rawName, entry.rawValue)
            putEntry(name, fixed)
        }
        return this
    }

    // Stores the value directly, without localising it or counting the change.
    operator fun set(field: VarRule, value: String?) {
        // A null value removes the key instead of storing an entry.
        val key = field.text.normalize()
        if (value == null) data.remove(key) else data[key] = LocalisedEntry(value)
    }

    fun remove(field: VarRule) {
        data.remove(field.text.normalize())
    }

    fun putName(field: String, name: String?): LocalisedFields {
        if (name == null) return this
        val entry = entry(field)
        // Keeps the existing value. If the entry was unlocalised, the new name is kept as its raw
        // name.
        putEntry(field, if (entry == null) LocalisedEntry(name, null, true) else LocalisedEntry(name, if (entry.isLocalised) entry.value else entry.rawValue, entry.isLocalised))
        return this
    }

    fun putNames(fields: Map<String, String?>?): LocalisedFields {
        if (fields != null) for ((field, name) in fields) {
            if (field == null) continue
            putName(field, name)
        }
        return this
    }

    /**
     * The new instance takes the same entries, delegate and localiser, and its init runs putAll
     * over them again.
     */
    fun copy() = copyWithState(transactionState, state)
    fun copy(status: TransactionStatus) = copyWithState(status, state)
    fun copyWithState(status: TransactionStatus = transactionState, state: State.Named? = this.state) =
        LocalisedFields(locale, status, state, data, delegate, localiser)

    fun apply(source: Any?): LocalisedFields {
        // A null source is ignored. Any other source creates the collector the first time it is
        // used.
        if (source == null) return this
        persistedCollector.collectTargets(source)
        return this
    }

    fun putEntry(field: String, localised: LocalisedEntry): LocalisedFields {
        // Counts only when the new entry does not equal the old one. Entry equality ignores the
        // raw fields, so replacing one unlocalised entry with another does not count.
        if (data.put(field.normalize(), localised) != localised) modCount++
        return this
    }

    /**
     * Returns null when the receiver is null or when the block throws.
     */
    fun <S, T> S.mapIfNotNull(block: S.() -> T): T? = try {
        if (this != null) block(this) else null
    } catch (e: Exception) {
        null
    }

    fun String.underscoresToSpaces(): String = replace("_", " ")

    fun setLocaliser(localiser: Localiser?) {
        // Once a localiser is set, only an equal one is accepted. Its locale must match this
        // instance's locale.
        localiser ?: throw NullPointerException("!localiser")
        val locale = this@LocalisedFields.locale
        require(localiser.locale == locale) { "$locale != ${localiser.locale}" }
        if (this.localiser != null) check(this.localiser == localiser) { "${this.localiser} != $localiser" }
        this.localiser = localiser
        // Runs putAll over the map again so that the raw entries are now localised.
        putAll(data)
    }

    /**
     * Tries the alias value first, then the old key's value, then the default.
     */
    fun resolveValue(old: String?, alias: String?, default: String?): String? = alias?.let { entry(it)?.value }
        ?: entry(old)?.value
        ?: default

    fun entry(field: String?): LocalisedEntry? = data[field?.normalize()]

    /**
     * Holds either text for display, when localised, or the raw name and value that are waiting
     * for a localiser.
     */
    class LocalisedEntry(nameText: Any?, valueText: Any?, localised: Boolean) {
        val isLocalised: Boolean = localised

        val rawName: Any? = if (localised) null else nameText
        val rawValue: Any? = if (localised) null else valueText

        constructor(v: Any?) : this(null, v, true)
        constructor(n: Any?, v: Any?) : this(n, v, v is CharSequence)

        // "N/A" is shown as an empty text.
        val name: String? = if (localised) nameText?.toString() else null
            get() = if (field.equals("N/A", ignoreCase = true)) "" else field
        /**
         * A localised String is trimmed, and an unlocalised entry shows "". For example, " N/a "
         * trims to "N/a", which the getter shows as "".
         */
        val value: String? = if (!localised) "" else if (valueText is String) valueText.trim() else valueText?.toString()
            get() = if (field.equals("N/A", ignoreCase = true)) "" else field

        /**
         * Compares only the displayed text and the flag, so unlocalised entries with different raw
         * values are equal.
         */
        override fun equals(other: Any?) = other is LocalisedEntry &&
            (other === this || (name == other.name && value == other.value && isLocalised == other.isLocalised))

        override fun hashCode() = Objects.hash(name, value, isLocalised)

        override fun toString(): String = if (isLocalised) "$name=$value" else "$rawName?=$rawValue"
    }
}
