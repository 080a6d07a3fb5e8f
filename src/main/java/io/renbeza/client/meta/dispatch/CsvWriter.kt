package io.renbeza.client.meta.dispatch

import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes

/**
 * Writes the fields of an output as one CSV row; the first row of a list (index 0, or no index)
 * is preceded by a row of the field names.
 */
class CsvWriter(type: OutputType<String> = OutputTypes.CSV, private val index: Int? = null) :
    OutputBuilder<String>(OutputTypes.CSV, type) {

    private val names = ArrayList<String>()

    private val values = ArrayList<String>()

    override fun store(name: String, value: Any?, ifNull: Boolean, alternate: Boolean) {
        names += name
        values += quote(value?.let { if (it is OutputConverter) it.toOutput(OutputTypes.SHORT_STRING, alternate) else it.toString() } ?: "")
    }

    override fun create(): String {
        val row = values.joinToString(SEPARATOR)
        return if (index == null || index == 0) names.joinToString(SEPARATOR) { quote(it) } + "\n" + row else row
    }

    override fun copy(): OutputBuilder<String> = CsvWriter(outputType, index)

    private fun quote(text: String): String =
        if (text.none { it == '"' || it == ',' || it == '\n' }) text else "\"" + text.replace("\"", "\"\"") + "\""

    private companion object {
        const val SEPARATOR = ","
    }
}
