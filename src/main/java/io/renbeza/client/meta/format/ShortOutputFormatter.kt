/*
 * Formats an Output in its short form via toShortString only when alternate is set; every other
 * value, or non-alternate call, uses plain toString.
 */
package io.renbeza.client.meta.format

import io.renbeza.client.toShortString
import io.renbeza.client.Output
import io.renbeza.client.meta.logging.Formatter
import io.renbeza.client.meta.logging.Levelable
import java.util.Locale

class ShortOutputFormatter : Formatter {

    override fun format(locale: Locale, levelable: Levelable, level: Int, tag: String, value: Any, alternate: Boolean, maxLevel: Int?): String = when {
        value !is Output || !alternate -> value
        else -> value.toShortString()
    }.toString()

}
