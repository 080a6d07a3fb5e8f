package io.renbeza.client.meta.format2

import io.renbeza.client.meta.receipt.ReceiptTemplate
import java.util.Locale

/** The default template lookup key. */
@JvmField
val DEFAULT = MetaKey()

val default
    get() = DEFAULT

val MetaKey.processor
    get() = processor

val MetaKey.aid
    get() = aid

val MetaKey.locale
    get() = locale

/** Returns a key for the given [processor]. */
fun ofProcessor(processor: String?) = keyOf(processor)

/** Returns a key for the given [processor] and [aid]. */
fun ofProcessorAid(processor: String?, aid: String?) = keyOf(processor, aid)

/** Returns an empty key (absence of a key). */
fun empty() = keyOf()

/** Returns a key for the given [processor], [aid] and [locale] language tag, or [DEFAULT] if all of them are blank. */
fun keyOf(processor: String? = null, aid: String? = null, locale: String): MetaKey {
    // A blank tag counts as absent here, whereas the Locale overload only treats null as absent.
    if (processor.isNullOrBlank() && aid.isNullOrBlank() && locale.isBlank()) {
        return DEFAULT
    }
    return MetaKey(processor, aid, Locale.forLanguageTag(locale))
}

/** Returns a key for the given [processor], [aid] and [locale], or [DEFAULT] if none of them is given. */
fun keyOf(processor: String? = null, aid: String? = null, locale: Locale? = null): MetaKey {
    // A non-null locale alone yields a new key, and blank processor or aid strings are kept in it
    // as given.
    if (processor.isNullOrBlank() && aid.isNullOrBlank() && locale == null) {
        return DEFAULT
    }
    return MetaKey(processor, aid, locale)
}

/**
 * Parses a set of templates from the given [provider].
 * - [provider] Cannot be null.
 * - [defaultTemplateId] Nullable. Dropped if no default template is found for it.
 * - [keepParsedRows] Passed to the [TemplateParser].
 */
@JvmOverloads
@Throws(ParseFailure::class)
fun parse(provider: TemplateSource, defaultTemplateId: MetaKey? = null, keepParsedRows: Boolean = false): TemplateCache {
    val parser = TemplateParser(keepParsedRows)
    var defaultDataTemplate: ReceiptTemplate? = null
    // With an id, rendered text is tried first. If nothing is rendered or the parse yields null,
    // findTemplate supplies the default.
    if (null != defaultTemplateId) {
        val defaultTemplate = provider.render(defaultTemplateId)
        defaultDataTemplate = if (defaultTemplate == null) {
            provider.findTemplate(defaultTemplateId)
        } else {
            parser.parseString(defaultTemplate) ?: provider.findTemplate(defaultTemplateId)
        }
    }
    // The id is kept only when a default template was found, so the cache never holds an id
    // without a template.
    return TemplateCache(parser, defaultDataTemplate, defaultTemplateId.takeIf { defaultDataTemplate != null }, provider)
}

/**
 * Parses a set of templates from the given [defaultTemplate].
 * - [defaultTemplate] cannot be null.
 * - [defaultTemplateId] Nullable.
 * - [keepParsedRows] Passed to the [TemplateParser].
 * - [provider] Nullable; passed to the [TemplateCache].
 */
@JvmOverloads
@Throws(ParseFailure::class)
fun parse(defaultTemplate: CharSequence, defaultTemplateId: MetaKey? = null, keepParsedRows: Boolean = false, provider: TemplateSource? = null): TemplateCache {
    val parser = TemplateParser(keepParsedRows)
    // The id is passed on even when parseString returns null, unlike the provider overload.
    val defaultRoot = parser.parseString(defaultTemplate)
    return TemplateCache(parser, defaultRoot, defaultTemplateId, provider)
}

/**
 * Parses a set of templates from the given [defaultTemplate].
 * - [defaultTemplate] cannot be null.
 * - [defaultTemplateId] Nullable.
 * - [keepParsedRows] Passed to the [TemplateParser].
 * - [provider] Nullable; passed to the [TemplateCache].
 */
@JvmOverloads
@Throws(ParseFailure::class)
fun parse(defaultTemplate: ByteArray, defaultTemplateId: MetaKey? = null, keepParsedRows: Boolean = false, provider: TemplateSource? = null): TemplateCache {
    val parser = TemplateParser(keepParsedRows)
    val defaultRoot = parser.parseBytes(defaultTemplate)
    return TemplateCache(parser, defaultRoot, defaultTemplateId, provider)
}

/** Returns the value for [key], or stores and returns the non-null value supplied by [defaultValue]. */
inline fun <K, V> MutableMap<K, V>.getOrPut(key: K, defaultValue: () -> V): V? {
    // A null from defaultValue is returned without being stored. A stored null is treated as
    // missing, so defaultValue runs again.
    return get(key) ?: let { defaultValue()?.also { set(key, it) } }
}
