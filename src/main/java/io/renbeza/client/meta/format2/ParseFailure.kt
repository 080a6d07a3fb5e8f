/*
 * An exception that records where parsing failed: the input, its line and index, and optionally a
 * template, a trait and the expected characters. The constructor builds a one-line message through
 * the companion's format. appendTo writes a longer multi-line report with a caret marker, and
 * describe returns that report as a string.
 */
package io.renbeza.client.meta.format2

import io.renbeza.client.meta.receipt.Trait
import io.renbeza.client.meta.receipt.Traits

import java.io.IOException

class ParseFailure(
        message: String,
        val input: String,
        val line: Int,
        val index: Int,
        val template: Traits? = null,
        val trait: Trait? = null,
        val waitingFor: String)
    : Exception(format(message, input, line, index, template, trait, waitingFor))
{

    /**
     * Joins the expected chars as quoted items, so 'a' and 'b' become "'a', 'b'".
     */
    constructor(
            message: String,
            input: CharSequence,
            line: Int,
            index: Int,
            template: Traits? = null,
            trait: Trait? = null,
            vararg waitingFor: Char)
            : this(message, input.toString(), line, index, template, trait, waitingFor.joinToString("', '", "'", "'"))

    @Throws(IOException::class)
    fun <A : Appendable> A.appendTo(): A {
        append("Message:  ").append(message).append('\n')
        if (template != null) append("Template: ").append(template.toString()).append('\n')
        if (trait != null) append("Trait:    ").append(trait.toString()).append('\n')
        if (!waitingFor.isEmpty()) append("Awaits:   ").append(waitingFor).append('\n')
        append("Line:     ").append(line.toString()).append('\n')
        append("Index:    ").append(index.toString()).append('\n')
        append("Input:    ").append(input).append('\n')
        append("          ")
        // Marks the input from the failing index to its end
        for (i in 0 until index) append(' ')
        // With input "abcde" and index 2, the marker line is ten blank spaces, then two more, then
        // "^^^". An index at or past the end gives no carets.
        for (i in index until input.length) append('^')
        append('\n')
        // Inside run, toString refers to the cause, not to this exception.
        cause?.run { append("Cause:    ").append(toString()).append('\n') }
        return this
    }

    @Throws(IOException::class)
    fun describe(): String = StringBuilder().appendTo().toString()

    companion object {

        private const val serialVersionUID = 1L

        private fun format(message: String, input: String, line: Int?, index: Int, template: Traits?, trait: Trait?, waitingFor: String): String {

            var result = message + ": "
            if (line != null) {
                result += line.toString() + "="
            }
            result += "[$index,${input.length}["
            if (waitingFor.isNotBlank()) {
                result += " != $waitingFor"
            }
            if (template != null) {
                result += ": $template"
            }
            if (trait != null) {
                result += ": $trait"
            }
            // Input longer than 100 characters is cut to its first 100, followed by "...".
            result += if (input.length > 100) " => ${input.substring(0, 100)}..." else " => $input"
            return result
        }

    }

}
