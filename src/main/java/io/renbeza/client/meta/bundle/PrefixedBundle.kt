/*
 * Wraps a PersistableBundle with a key prefix and converts between intent extras, bundles and maps
 * and that wrapped form. Conversion runs through convertIntent, which strips the prefix from a
 * nested bundle and merges in the prefixed top-level extras. It relies on convertBundle to copy or
 * rename keys by filter mode, and on putValue to write each value by its runtime type. The factory
 * methods call convertIntent and then fromExtras, which wraps any non-null result. putInto later
 * attaches the held bundle to intents under the prefix key.
 */
package io.renbeza.client.meta.bundle

import io.renbeza.client.meta.process.describeArgs
import android.content.Intent
import android.os.BaseBundle
import android.os.Bundle
import android.os.Parcelable
import android.os.PersistableBundle
import android.util.Log
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.logging.Logger
import java.util.Objects

/**
 * Instances hold only the prefix and the bundle; equality and hashing use both, comparing the
 * bundles with their own equals.
 */
class PrefixedBundle(val prefix: String, val bundle: PersistableBundle) {

    /**
     * The filter constants choose how convertBundle treats each key relative to the prefix.
     */
    companion object BundleConverter {
        const val FILTER_ALL = 0
        const val FILTER_STRIP_PREFIX = 1
        const val FILTER_ADD_PREFIX = 2
        const val FILTER_EXTRACT_PREFIX = 3
        const val FILTER_REMOVE_PREFIX = 4

        /**
         * Converts [bundle] with [FILTER_STRIP_PREFIX] and merges the prefixed extras of [intent] into it,
         * or removes the prefixed extras from [intent] when not [supported].
         */
        fun convertIntent(log: Logger?, prefix: String, intent: Intent?, bundle: BaseBundle?, supported: Boolean): PersistableBundle? {
            // The nested bundle is converted only when supported; a failure is logged and leaves
            // output null, so intent extras can still be merged below.
            var output: PersistableBundle? = if (supported) {
                try {
                    convertBundle(log, prefix, bundle, FILTER_STRIP_PREFIX)
                } catch (t: Throwable) {
                    if (log != null && log.isEnabled(Log.ERROR)) {
                        // stackEntry may return a LogEntry, a plain value written as a message, or
                        // null, in which case nothing is written.
                        when (val entry: Any? = log.stackEntry(t, "__27425296e4566945275cbfd1e20518964f2ff1483cf952d1a11e0207f931a2e8d0739d3fe333adef4658b8b7e2ef4700__%s", bundle)) {
                            is LogEntry -> log.writeEntry(log.tag, Log.ERROR, entry)
                            null -> {}
                            else -> log.writeMessage(log.tag, Log.ERROR, entry)
                        }
                    }
                    null
                }
            } else null
            try {
                // A null intent or an intent without extras skips the merge step entirely.
                intent?.extras?.let {
                    if (!supported) {
                        // Intent.getExtras returns a copy, so the prefixed keys are removed from
                        // that copy, and replaceExtras writes the trimmed copy back to the intent.
                        convertBundle(log, prefix, it, FILTER_REMOVE_PREFIX)
                        intent?.replaceExtras(it)
                    }
                    else {
                        // The key equal to the prefix holds the nested bundle; under the extract
                        // filter it would otherwise become an empty key, since "x." minus "x." is
                        // "".
                        it.remove(prefix)
                        val extended = convertBundle(log, prefix, it, FILTER_EXTRACT_PREFIX)
                        if (output == null) {
                            output = extended
                        } else {
                            // Extracted extras are written after the nested bundle's values, so a
                            // same-named key from the intent overwrites the earlier value.
                            for (key in extended.keySet()) {
                                putValue(log, prefix, key, extended.get(key), output as PersistableBundle)
                            }
                        }
                    }
                }
            } catch (t: Throwable) {
                if (log != null && log.isEnabled(Log.ERROR)) {
                    when (val entry: Any? = log.stackEntry(t, "__4c9e4826d9e0b620219d526251a5b196c12cac25caa8eb66f6efb5d9663d6f15dda02e1af74a90bd56c704a34b47924c__%s", intent)) {
                        is LogEntry -> log.writeEntry(log.tag, Log.ERROR, entry)
                        null -> {}
                        else -> log.writeMessage(log.tag, Log.ERROR, entry)
                    }
                }
            }
            // An empty result is returned as null, so callers only see a bundle that has at least
            // one entry.
            return if (output == null || output?.size() == 0) null else output
        }

        /**
         * Copies the values of [bundle] into a new [PersistableBundle], keeping or renaming keys by [filter].
         * [FILTER_REMOVE_PREFIX] copies nothing and removes the prefixed keys from [bundle] instead.
         */
        fun convertBundle(log: Logger?, prefix: String, bundle: BaseBundle?, filter: Int): PersistableBundle {
            // A null bundle yields an empty key set and therefore an empty copy.
            val keys = bundle?.keySet() ?: setOf()
            val copy = PersistableBundle(keys.size)
            var remove: ArrayList<String>? = null
            keys.forEach { key ->
                if (filter == FILTER_ALL)  putValue(log, prefix, key, bundle?.get(key), copy)
                else {
                    when (filter) {
                        // With prefix "x.", key "x.a" is stored as "a" and key "b" is kept as "b".
                        FILTER_STRIP_PREFIX ->      if (key.startsWith(prefix))             putValue(log, prefix, key.substring(prefix.length), bundle?.get(key), copy)
                                                    else                                    putValue(log, prefix, key, bundle?.get(key), copy)
                        // With prefix "x.", key "b" becomes "x.b" and "x.a" stays unchanged.
                        FILTER_ADD_PREFIX ->        if (key.startsWith(prefix))             putValue(log, prefix, key, bundle?.get(key), copy)
                                                    else                                    putValue(log, prefix, prefix + key, bundle?.get(key), copy)
                        // Only prefixed keys are copied, stripped; with prefix "x.", "x.a" becomes
                        // "a" and "b" is dropped.
                        FILTER_EXTRACT_PREFIX ->    if (key.startsWith(prefix))             putValue(log, prefix, key.substring(prefix.length), bundle?.get(key), copy)
                        FILTER_REMOVE_PREFIX ->     if (key.startsWith(prefix)) {
                            // Keys are collected first and removed after the loop, so the key set
                            // is not changed while it is being iterated.
                            if (remove == null) remove = ArrayList(keys.size)
                            remove!!.add(key)
                        }
                    }
                }
            }
            remove?.forEach {
                bundle?.remove(it)
            }
            return copy
        }

        /**
         * Writes a value with no logger and an empty prefix, so unsupported types are dropped
         * without a warning.
         */
        fun putEntry(key: String, value: Any?, pb: PersistableBundle) {
            putValue(null, "", key, value, pb)
        }

        /**
         * Writes value into b under key by runtime type, and returns b so callers can read
         * straight from it.
         */
        fun <B: BaseBundle> putValue(log: Logger?, prefix: String, key: String, value: Any?, b: B): B {
            // Cleared for types the target bundle cannot hold, which are then reported.
            var stored = true
            when (value) {
                // Null values are skipped, and stored stays true, so no warning is logged for
                // them.
                null -> {}
                is CharSequence -> value.toString().let { if (it.isNotEmpty()) b.putString(key, it) }
                is Int -> b.putInt(key, value)
                is Long -> b.putLong(key, value)
                is Double -> b.putDouble(key, value)
                is Boolean -> b.putBoolean(key, value)
                is Enum<*> -> {
                    // An enum is stored twice: its string under key and its ordinal under key plus
                    // ".o", so "mode" also gets "mode.o".
                    b.putString(key, value.toString())
                    b.putInt("$key.o", value.ordinal)
                }
                is Array<*> -> when {
                    // Only an exact String[] matches; an Array<Any> holding strings has component
                    // type Object and is reported as not stored.
                    value.javaClass.componentType == String::class.java -> b.putStringArray(key, value as Array<String>)
                    // Parcelable arrays are kept only for Bundle targets and only when the
                    // component type is exactly Parcelable.
                    value.javaClass.componentType == Parcelable::class.java && b is Bundle -> b.putParcelableArray(key, value as Array<Parcelable>)
                    else -> { stored = false }
                }
                is ByteArray -> b.putIntArray(key, IntArray(value.size) { value[it].toInt() })
                is CharArray -> b.putIntArray(key, IntArray(value.size) { value[it].code })
                is ShortArray -> b.putIntArray(key, IntArray(value.size) { value[it].toInt() })
                is IntArray -> b.putIntArray(key, value)
                is LongArray -> b.putLongArray(key, value)
                is DoubleArray -> b.putDoubleArray(key, value)
                is BooleanArray -> b.putBooleanArray(key, value)
                is PersistableBundle -> when (b) {
                    is PersistableBundle -> b.putPersistableBundle(key, PersistableBundle(value))
                    else -> b.putAll(value)
                }
                is Collection<*> -> when (b) {
                    is PersistableBundle -> b.putPersistableBundle(key, PersistableBundle().apply {
                        // List items are stored under "0-", "1-" and so on by position; null items
                        // are skipped and leave gaps in those indices.
                        value.forEachIndexed { index, item ->
                            if (item != null) BundleConverter.putValue(log, prefix, "$index-", item, this)
                        }
                    })
                    else -> { stored = false }
                }
                is Map<*, *> -> when (b) {
                    is PersistableBundle -> b.putPersistableBundle(key, PersistableBundle().apply {
                        // Each map becomes a nested PersistableBundle whose keys are the entry
                        // keys turned into strings.
                        value.forEach { entry ->
                            val key2 = entry.key
                            val value2 = entry.value
                            // Entries with a null key or a null value are left out of the nested
                            // bundle.
                            if (key2 != null && value2 != null) putValue(log, prefix, key2.toString(), value2, this)
                        }
                    })
                    else -> { stored = false }
                }
                is BaseBundle -> when (b) {
                    is PersistableBundle -> b.putPersistableBundle(key, convertBundle(log, prefix, value, FILTER_ALL))
                    else -> { stored = false }
                }
                is Parcelable -> when (b) {
                    is Bundle -> b.putParcelable(key, value)
                    else -> { stored = false }
                }
                else -> { stored = false }
            }
            // The warning is logged only when the type could not be stored and a logger was given.
            if (!stored && log != null) log.withLevel(Log.WARN, "__f37e738cc44f1c603c728338091fac7b09d169c4c779ea6fc9f1ba6059ef9e7a28e89bf27d56027e5603e300e826d5b9__%s__744598a60fdaac1c7ef59165bfc6fd82__%s__9cdcf595d45b07c7163cca38cdcc7b89__%s", key, value, b)
            return b
        }

        /**
         * Always runs in supported mode, merging the nested bundle with the prefixed intent
         * extras.
         */
        fun toPrefixedBundle(log: Logger?, prefix: String, intent: Intent?, bundle: BaseBundle?): PrefixedBundle? {
            val extras = convertIntent(log, prefix, intent, bundle, true)
            return fromExtras(log, prefix, extras)
        }

        /**
         * JvmOverloads also gives Java callers a version without supported, which then defaults to
         * true.
         */
        @JvmOverloads
        fun fromIntentOrExtras(log: Logger?, prefix: String, intentOrExtras: Any?, supported: Boolean = true): PrefixedBundle? {
            // An Intent supplies its nested bundle from the prefix extra, or null if that is not a
            // BaseBundle. A Map is first written under the prefix key of a scratch bundle and then
            // read back.
            var extras = when(intentOrExtras) {
                is Intent ->        convertIntent(log, prefix, intentOrExtras, intentOrExtras.getParcelableExtra<Parcelable>(prefix) as? BaseBundle, supported)
                is BaseBundle ->    convertIntent(log, prefix, null, intentOrExtras, supported)
                is Map<*, *> ->     convertIntent(log, prefix, null, putValue(log, prefix, prefix, intentOrExtras, PersistableBundle()).getPersistableBundle(prefix), supported)
                else -> {
                    // Other non-null inputs are warned about; null input returns null without
                    // logging.
                    if (intentOrExtras != null && log != null && log.isEnabled(Log.WARN)) {
                        when (val entry: Any? = log.entry("__30f7f8874dc31fed255cfb7504dd93bfaad3bc35bdac4de5f4fcd18b20d3bd82__%s", intentOrExtras)) {
                            is LogEntry -> log.writeEntry(log.tag, Log.WARN, entry)
                            null -> {}
                            else -> log.writeMessage(log.tag, Log.WARN, entry)
                        }
                    }
                    null
                }
            }

            return fromExtras(log, prefix, extras)
        }

        /**
         * Wraps extras when it is non-null, logging at DEBUG if it has entries and at VERBOSE if
         * it is empty.
         */
        fun fromExtras(log: Logger?, prefix: String, extras: PersistableBundle?): PrefixedBundle? {
            if (extras != null) {
                try {
                    val level = if (extras.size() != 0) Log.DEBUG else Log.VERBOSE
                    val result = PrefixedBundle(prefix, extras)
                    if (log != null && log.isEnabled(level)) {
                        when (val entry: Any? = log.entry("__ba7fc2c347d17f1a07c1caa6f86aaf25__%s", result)) {
                            is LogEntry -> log.writeEntry(log.tag, level, entry)
                            null -> {}
                            else -> log.writeMessage(log.tag, level, entry)
                        }
                    }
                    return result
                } catch (t: Throwable) {
                    if (log != null && log.isEnabled(Log.ERROR)) {
                        when (val entry: Any? = log.stackEntry(t, "__4e8d4ae1da18f32a325f4fe4ea0bee9bb0db9896b2013247ca9e09039654dcc7__%s", extras)) {
                            is LogEntry -> log.writeEntry(log.tag, Log.ERROR, entry)
                            null -> {}
                            else -> log.writeMessage(log.tag, Log.ERROR, entry)
                        }
                    }
                }
            }
            return null
        }
    }

    /**
     * The text shows only the prefix and the entry count, not the values.
     */
    override fun toString() = describeArgs(prefix, size)

    val size: Int get() = bundle.size()

    /**
     * Each value is copied through putValue into a fresh bundle, so nested persistable bundles are
     * written as new PersistableBundle copies.
     */
    fun toBundle(log: Logger?): PersistableBundle {
        bundle.deepCopy()
        val copy = PersistableBundle()
        for (key in bundle.keySet()) {
            putValue(log, prefix, key, bundle.get(key), copy)
        }
        return copy
    }

    /**
     * Accepts a single Intent or an Iterable of them and returns the argument; any other element
     * type fails the cast.
     */
    fun <T> putInto(intents: T): T {
        when (intents) {
            is Iterable<*> -> intents.forEach { (it as Intent).putExtra(prefix, bundle) }
            else -> (intents as Intent).putExtra(prefix, bundle)
        }
        return intents
    }

    override fun equals(other: Any?): Boolean {
        if (other !is PrefixedBundle) return false
        if (this === other) return true
        return prefix == other.prefix && bundle == other.bundle
    }

    /**
     * Hashes the same two fields that equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int = Objects.hash(prefix, bundle)
}
