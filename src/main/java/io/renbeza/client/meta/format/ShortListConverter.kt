/*
 * Shortens a list pulled from a value into its leading and trailing elements joined by "..". The
 * selector picks the list, and a null result or non-alternate mode falls back to the value's
 * toString. The maximum shown is rounded to an even number so both ends get the same share.
 */
package io.renbeza.client.meta.format

import io.renbeza.client.meta.logging.Formatter
import io.renbeza.client.meta.logging.Levelable
import java.util.Locale

class ShortListConverter(maxShown: Int = 4, private val listSelector: (Any) -> List<Any>?) : Formatter {

    /**
     * An odd value is rounded up to even, with a floor of 4: 5 becomes 6, and 2 becomes 4.
     */
    private val maxItems: Int = (if (maxShown % 2 == 1) maxShown + 1 else maxShown).coerceAtLeast(4)

    /** Alternate form shows the leading and trailing elements of the list, prefixed by its size when large. */
    override fun format(locale: Locale, levelable: Levelable, level: Int, tag: String, value: Any, alternate: Boolean, index: Int?): String {
        if (!alternate)
            return value.toString()

        val list = listSelector(value) ?: return value.toString()
        // Each end shows half of min(size, maxItems): with size 10 and maxItems 4, count is 2 and
        // the result is "[a0,a1,..,a8,a9]". An empty list gives "[..]".
        val count = list.size.coerceAtMost(this.maxItems) / 2
        var string = "["
        // With maxItems 4, lists of 12 or more elements get a "size:" prefix.
        if (list.size >= maxItems * 3)
            string = "${list.size}:["

        for (i in 0 until count)
            string += "${list[i]},"

        string += ".."
        // Counting down keeps the trailing elements in their original order.
        for (i in count - 1 downTo 0)
            string += ",${list[list.size - i - 1]}"

        string += "]"
        return string
    }

    override fun toString(): String {
        return "[$maxItems]"
    }

}
