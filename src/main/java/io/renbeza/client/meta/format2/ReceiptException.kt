/*
 * Carries an optional ParseScope with a receipt error and renders a labeled, multi-line report
 * from it. The message falls back from the explicit text to the scope's string form, then to the
 * cause's message. appendTo writes the report to any Appendable, and describe collects it into a
 * String.
 */
package io.renbeza.client.meta.format2

import io.renbeza.client.meta.format2.ColumnRenderer.ParseScope
import java.io.IOException

/**
 * Exception that can print debug information about its `ParseScope`.
 */
class ReceiptException(

    val scope: ParseScope<*>? = null,

    message: String? = null,

    cause: Throwable? = null

) : Exception(message ?: scope?.toString() ?: cause?.message, cause) {

    companion object {
        @Deprecated("")
        private const val serialVersionUID = 1L
    }

    @Throws(IOException::class)
    fun <A : Appendable> appendTo(appendable: A): A {
        with (appendable) {
            append("Message:     ").append(message).append('\n')
            if (scope != null) {
                append("Scope:       ").append(scope.toString()).append('\n')
                // Text, field, group and ancestors print only when present, while the Row and
                // Block lines print whenever there is a scope.
                scope.text?.let { text ->
                    append("- Text:      ").append(text.toString()).append('\n')
                }
                scope.layout?.let { field ->
                    append("- Field:     ").append(field.toString()).append('\n')
                }
                scope.settings?.let { group ->
                    append("- Group:     ").append(group.toString()).append('\n')
                }
                scope.traits.let { ancestors ->
                    if (!ancestors.isEmpty()) {
                        append("- Ancestors: ").append(ancestors.toString()).append('\n')
                    }
                }
                append("- Row:       ").append("${scope.state}").append('\n')
                // Any exception from reading block is caught and printed as "null", so the report
                // still completes.
                append("- Block:     ").append(runCatching { scope.block }.getOrNull().toString()).append('\n')
            }
            cause?.let { cause ->
                append("Cause:       ").append(cause.toString()).append('\n')
            }
        }
        return appendable
    }

    @Throws(IOException::class)
    fun describe(): String {
        // StringBuilder's append never throws IOException, but the declared @Throws still reaches
        // Java callers.
        return appendTo(StringBuilder()).toString()
    }

}
