/*
 * Wraps a language tag as a "locale" trait. Blank tags are rejected, and underscores become
 * hyphens before parsing, so "en_US" reads as "en-US".
 */
package io.renbeza.client.meta.receipt

import java.util.Locale

class LocaleRule(languageTag: String) : Trait("locale", 5), Valued {

    init {
        if (languageTag.isBlank()) throw IllegalArgumentException()
    }

    val locale: Locale = Locale.forLanguageTag(languageTag.replace("_", "-"))
    override val value: Any get() = locale

    override fun toString() = super.toString() + "=" + locale

}
