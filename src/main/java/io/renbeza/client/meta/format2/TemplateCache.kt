/*
 * Keeps parsed receipt templates keyed by MetaKey, always seeded with a default entry under
 * defaultTemplateId. The text, byte and supplier loaders all funnel into loadOrDefault, which
 * calls loadTemplate. loadTemplate returns a cached entry, or renders and parses text through the
 * shared parser and stores any non-null result. When nothing is found, findTemplate walks the
 * key's fallbacks over the cache and ends at the default template.
 */
package io.renbeza.client.meta.format2

import io.renbeza.client.meta.receipt.ReceiptTemplate
import java.io.IOException
import java.util.Locale
import java.util.Objects

class TemplateCache @JvmOverloads constructor(
    val parser: TemplateParser = TemplateParser(),
    defaultTemplate: ReceiptTemplate? = null,
    defaultTemplateId: MetaKey? = null,
    private val provider: TemplateSource? = null
) : Iterable<MetaKey> {

    constructor(keepParsedRows: Boolean = false, defaultTemplate: ReceiptTemplate? = null, defaultTemplateId: MetaKey? = null, provider: TemplateSource? = null) : this(
        TemplateParser(keepParsedRows),
        defaultTemplate,
        defaultTemplateId,
        provider
    )

    /**
     * Falls back to DEFAULT when no id is given. This key must stay in templates, since the
     * defaultTemplate getter reads it from there and throws otherwise.
     */
    val defaultTemplateId: MetaKey = defaultTemplateId ?: DEFAULT
    /**
     * mutableMapOf keeps insertion order, so the default entry comes first in iteration.
     * ReceiptTemplate.defaultTable seeds it when no template is passed.
     */
    private val templates = mutableMapOf(this.defaultTemplateId to (defaultTemplate ?: ReceiptTemplate.defaultTable))

    val size get() = templates.size

    fun reset(clearProvider: Boolean = true): Int {
        // Counts the non-default entries dropped: with the default plus three loaded templates,
        // size is 4 and this returns 3.
        val c = size - 1
        // Read before clear, because the defaultTemplate getter looks it up in the map and would
        // throw once the map is empty.
        val dt = defaultTemplate
        templates.clear()
        templates[defaultTemplateId] = dt
        if (clearProvider) {
            // Only the cache's own provider is cleared; passing false keeps its state while the
            // map is emptied.
            provider?.clear()
        }
        return c
    }

    @Throws(ParseFailure::class, IOException::class)
    fun loadTemplateText(processor: String, aid: String, locale: Locale?, template: CharSequence? = null, errorHandler: ErrorHandler = ErrorHandler.DEFAULT): ReceiptTemplate {
        return loadTemplateFromSupplier(keyOf(processor, aid, locale), errorHandler) { template }
    }

    @Throws(ParseFailure::class, IOException::class)
    fun loadTemplateBytes(processor: String, aid: String, locale: Locale?, template: ByteArray, errorHandler: ErrorHandler = ErrorHandler.DEFAULT): ReceiptTemplate {
        return loadTemplateFromBytes(keyOf(processor, aid, locale), template, errorHandler)
    }

    @Throws(ParseFailure::class, IOException::class)
    fun loadTemplateFromSupplier(templateId: MetaKey, errorHandler: ErrorHandler = ErrorHandler.DEFAULT, template: () -> CharSequence?): ReceiptTemplate {
        // The supplier becomes a TemplateSource for this call only, so it ranks ahead of the
        // cache's own provider; null text lets the lookup fall through.
        return loadOrDefault(templateId, TemplateSource { template.invoke() }, errorHandler)
    }

    fun getOrPut(templateId: MetaKey, template: () -> ReceiptTemplate): ReceiptTemplate {
        return templates.getOrPut(templateId, template)!!
    }

    @Throws(ParseFailure::class, IOException::class)
    fun loadTemplateFromBytesSupplier(templateId: MetaKey, template: () -> ByteArray?, errorHandler: ErrorHandler = ErrorHandler.DEFAULT): ReceiptTemplate {
        // decodeToString reads the bytes as UTF-8; null bytes become null text.
        return loadTemplateFromSupplier(templateId, errorHandler) { template.invoke()?.decodeToString() }
    }

    @Throws(ParseFailure::class, IOException::class)
    fun loadTemplateFromText(templateId: MetaKey, template: CharSequence?, errorHandler: ErrorHandler = ErrorHandler.DEFAULT): ReceiptTemplate {
        return loadTemplateFromSupplier(templateId, errorHandler) { template }
    }

    @Throws(ParseFailure::class, IOException::class)
    fun loadTemplateFromBytes(templateId: MetaKey, template: ByteArray, errorHandler: ErrorHandler = ErrorHandler.DEFAULT): ReceiptTemplate {
        return loadTemplateFromSupplier(templateId, errorHandler) { template.decodeToString() }
    }

    fun containsTemplate(templateId: MetaKey): Boolean {
        return templates.keys.contains(templateId)
    }

    @Throws(ParseFailure::class, IOException::class)
    fun loadTemplate(templateId: MetaKey, provider: TemplateSource?, errorHandler: ErrorHandler): ReceiptTemplate? {
        try {
            // A cached entry wins over any provider, so a later load with new text for the same
            // key returns the old template.
            val template = templates[templateId]
            if (template != null) {
                return template
            }

            // Text from the given provider is tried first; text from the cache's own provider is used as parsed,
            // and only without any text are ready-made templates asked for, given provider first.
            val newTemplate = if (provider != null) {
                provider.render(templateId)?.let { parser.parseString(it, templateId.locale) }
            } else {
                null
            } ?: this.provider?.render(templateId).let { text ->
                if (text != null) {
                    parser.parseString(text, templateId.locale)
                } else {
                    provider?.findTemplate(templateId) ?: this.provider?.findTemplate(templateId)
                }
            }

            if (newTemplate != null) {
                // Only successes are cached; a null result is looked up again on the next call.
                templates[templateId] = newTemplate
            }

            return newTemplate
        } catch (e: Exception) {
            // Any exception, including parse and IO failures, goes to the handler along with the
            // current default; if the handler returns null, the original exception is rethrown.
            return errorHandler.handle(e, defaultTemplate) ?: throw e
        }
    }

    val defaultTemplate: ReceiptTemplate
        get() = templates[defaultTemplateId] ?: throw IllegalStateException()

    @Throws(ParseFailure::class, IOException::class)
    fun loadOrDefault(templateId: MetaKey, provider: TemplateSource? = null, errorHandler: ErrorHandler = ErrorHandler.DEFAULT): ReceiptTemplate {
        // A null from loadTemplate means no source had anything, so the fallback search supplies
        // the result.
        return loadTemplate(templateId, provider, errorHandler) ?: findTemplate(templateId)
    }

    fun findTemplate(templateId: MetaKey, withPermutations: Boolean = true): ReceiptTemplate {
        // Each key is tried in the order fallbacks gives, and the first cached hit is returned.
        val keys = if (withPermutations) templateId.fallbacks else listOf(templateId)

        keys.forEach {
            val find = templates[it]
            if (find != null) {
                return find
            }
        }

        var t = defaultTemplate
        // A default that has a locale is copied with the requested key's locale; a default without
        // one is returned unchanged.
        if (t.locale != null) {
            t = t.withLocale(templateId.locale)
        }
        return t
    }

    fun getTemplateIds(withPermutations: Boolean = false): Set<MetaKey> {
        return if (!withPermutations) {
            // This is the map's live key view, so it reflects later loads.
            templates.keys
        } else {
            val result = mutableListOf<MetaKey>()
            templates.keys.forEach {
                result.addAll(it.fallbacks)
            }
            result.toSet()
        }
    }

    override fun equals(other: Any?): Boolean {
        return when {
            // Only the template maps are compared, which matches hashCode; parser and provider are
            // ignored.
            other !is TemplateCache -> false
            other === this -> true
            else -> {
                this.templates == other.templates
            }
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(templates)
    }

    override fun iterator(): Iterator<MetaKey> {
        return getTemplateIds().iterator()
    }

    override fun toString(): String {
        return getTemplateIds().toString()
    }

}
