package io.renbeza.client.meta.logging2

import io.renbeza.client.meta.logging.Formatter
import java.util.Formattable
import java.util.FormattableFlags

/**
 * Formattable value that is converted with the given [converter] and formatted honouring the
 * formattable flags, width and precision. Collections are formatted element by element, decorated
 * with the converter's prefix, separator and suffix when it provides them.
 */
internal class TaggedFormatter(
    private val leveler: Leveler,
    private val level: Int,
    private val tag: String,
    private val converter: Formatter,
    private val value: Any?,
) : Formattable {

    /**
     * index is the element's position within a collection, or null for a single value.
     */
    private fun formatValue(value: Any?, f: java.util.Formatter, flags: Int, width: Int, precision: Int, index: Int?) {

        // Format the value as string
        val small = (flags and FormattableFlags.ALTERNATE) == FormattableFlags.ALTERNATE
        val locale = f.locale()
        var s = LogUtil.convert(converter, locale, leveler, value, level, tag, small, index) ?: "null"

        // Truncate to precision, marking the cut with '*'
        if (precision != -1 && s.length >= precision) {
            // The '*' counts toward precision, and a value exactly precision long is also cut:
            // "abcd" with precision 4 becomes "abc*".
            s = s.substring(0, precision - 1) + "*"
        }

        // Convert case before other flag clauses
        if ((flags and FormattableFlags.UPPERCASE) == FormattableFlags.UPPERCASE) {
            // With the '#' flag as well, uppercase conversion lowercases instead.
            s = if (small) s.lowercase(locale) else s.uppercase(locale)
        }

        val sb = StringBuilder(s)

        // Apply width
        val length = sb.length
        if (length < width) {
            val jumpLeft = (flags and FormattableFlags.LEFT_JUSTIFY) == FormattableFlags.LEFT_JUSTIFY
            for (i in 0 until width - length) {
                // LEFT_JUSTIFY pads on the right, otherwise on the left: "ab" with width 5 becomes
                // "   ab".
                if (jumpLeft) sb.append(' ');
                else sb.insert(0, ' ')
            }
        }

        // Finish by writing the result through the formatter
        f.format("%s", sb.toString())
    }

    override fun formatTo(f: java.util.Formatter, flags: Int, width: Int, precision: Int) {

        val collection = if (value is Collection<*>) value else null
        // Without a decoration from the converter, a collection is formatted as one value.
        val decoration = if (collection != null) converter.formatCollection(f.locale(), collection) else null
        if (collection != null && decoration != null) {
            // Format collection with prefix, elements and separators, and suffix.
            f.format(decoration.first)
            collection.forEachIndexed { i, it ->
                if (i > 0) f.format(decoration.third)
                // Flags, width and precision apply to each element separately, not to the whole
                // collection.
                formatValue(it, f, flags, width, precision, i)
            }
            f.format(decoration.second)
            return

        } else {
            // Default case, formatting a single value.
            formatValue(value, f, flags, width, precision, null)
            return
        }

    }

    override fun toString() =
        value?.toString() ?: "null"

}
