/*
 * Formats a FailureException in alternate mode as the chain of its failures, one per line. It
 * moves from each failure to its error for as long as that error is itself a FailureException. Any
 * other value, or non-alternate mode, goes to the wrapped formatter, and falls back to toString
 * when there is none.
 */
package io.renbeza.client.meta.format

import io.renbeza.client.meta.process.describeArgs
import io.renbeza.client.Failure
import io.renbeza.client.FailureException
import io.renbeza.client.meta.logging.Formatter
import io.renbeza.client.meta.logging.Levelable
import java.util.Locale

class FailureChainConverter(private val converter: Formatter?) : Formatter {

    override fun format(locale: Locale, levelable: Levelable, level: Int, tag: String, value: Any, alternate: Boolean, index: Int?): String {
        // Only the alternate form expands the chain, so the plain form keeps whatever the wrapped
        // formatter produces.
        if (value is FailureException && alternate) {
            var failure: Failure? = value.failure
            var builder = StringBuilder()
            var firstLine = true
            while (failure != null) {
                // A newline goes before every failure except the first, so the text has no leading
                // or trailing line break.
                if (firstLine) firstLine = false else builder.append("\n")
                builder.append(failure)
                // The walk stops at the first error that is not a FailureException, and also when
                // the error is null.
                failure = (failure.error as? FailureException)?.failure
            }
            return builder.toString()
        }

        return converter?.format(locale, levelable, level, tag, value, alternate, index) ?: value.toString()
    }

    override fun toString(): String {
        return describeArgs(this)
    }

}
