package io.renbeza.client

import java.util.Locale

internal object RequestUtil {

    /**
     * Upper-cases the first character of [text] in the given [locale].
     */
    fun capitalize(text: String, locale: Locale): String =
        text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
}
