/*
 * Identifies metadata by processor, aid and locale, and lists progressively less specific keys to
 * fall back on. Iterating a key walks that fallback list, ending with DEFAULT.
 */
package io.renbeza.client.meta.format2

import java.util.Locale
import java.util.Objects

class MetaKey(
    processor: String? = null,
    aid: String? = null,
    val locale: Locale? = null
) : Iterable<MetaKey> {

    /**
     * Blank text becomes null and the rest is upper-cased with the root locale, so "visa" and
     * "VISA" make equal keys.
     */
    val processor = processor?.takeUnless { it.isBlank() }?.uppercase(Locale.ROOT)
    val aid = aid?.takeUnless { it.isBlank() }?.uppercase(Locale.ROOT)

    // Keys to try in order, from the most specific one down to the default key.
    val fallbacks: Set<MetaKey> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // The linked set keeps insertion order and drops repeats via equals; with a null locale
        // the first two entries match and collapse into one.
        linkedSetOf(
            keyOf(this.processor, this.aid, locale),
            keyOf(this.processor, this.aid, locale = null),
            keyOf(this.processor, aid = null, locale = null),
            DEFAULT
        )
    }

    fun withLocale(locale: Locale) =
        if (locale == this.locale) this else keyOf(processor, aid, locale)

    /**
     * Normalizes like the constructor before comparing, so passing the current aid in any case, or
     * a blank when aid is null, returns this.
     */
    fun withAid(aid: String?) =
        aid?.takeUnless { it.isBlank() }?.uppercase(Locale.ROOT).let { if (it == this.aid) this else keyOf(processor, it, locale) }

    override fun equals(other: Any?) = other is MetaKey && (other === this || processor == other.processor && aid == other.aid && locale == other.locale)

    override fun hashCode() = Objects.hash(processor, aid, locale)

    override fun iterator() = fallbacks.iterator()

    override fun toString() = "($processor,$aid,$locale)"
}
