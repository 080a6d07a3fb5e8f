package io.renbeza.client.meta.format

import io.renbeza.client.delegate
import io.renbeza.client.Output
import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes
import io.renbeza.client.meta.dispatch.ChunkedResultList
import io.renbeza.client.meta.logging.Formatter
import io.renbeza.client.meta.logging.Levelable
import java.util.Locale

class OutputTypeFormatter(private val outputType: OutputType<*>) : Formatter {

    override fun format(
        locale: Locale,
        levelable: Levelable,
        level: Int,
        tag: String,
        value: Any,
        alternate: Boolean,
        maxLevel: Int?
    ): String {
        var result = value
        // If toOutput gives null, the original value is kept, so formatting falls back to the
        // value's own toString.
        if (result is Output) result = result.toOutput(outputType, alternate, maxLevel, level, tag) ?: result
        return result.toString()
    }

    /**
     * Chunked result lists get no framing triple at all; CSV output joins elements with newlines
     * and no prefix or suffix; anything else uses the Formatter default.
     */
    override fun formatCollection(locale: Locale, value: Collection<*>): Triple<String, String, String>? = if (value is ChunkedResultList<*>) null
    else if (outputType.delegate() == OutputTypes.CSV) Triple("", "\n", "")
    else super<Formatter>.formatCollection(locale, value)

    override fun toString(): String = outputType.toString()

}
