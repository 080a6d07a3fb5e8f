/*
 * Formats a log value as text; collections default to the shared bracket-and-comma delimiters.
 */
package io.renbeza.client.meta.logging

import java.util.Locale

interface Formatter {
    fun format(locale: Locale, levelable: Levelable, level: Int, tag: String, value: Any, alternate: Boolean, index: Int?): String
    fun formatCollection(locale: Locale, value: Collection<*>): Triple<String, String, String>? = getDelimiters()
}
