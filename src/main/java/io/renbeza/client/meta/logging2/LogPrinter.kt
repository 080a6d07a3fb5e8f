/*
 * Routes log messages to a LogDelegate through a sealed family of printers. wrap gives a
 * CompositePrinter to delegates that are Iterable; otherwise createPrinter picks a
 * MultilinePrinter when the options carry defaultLevel or isActive, else a SinglePrinter.
 * CompositePrinter forwards each message only to the children whose level check passes. Each
 * printer catches its own print failures and reports them through logError at level 3 on
 * LeveledLogger defaults, so a failing delegate never throws to the caller.
 */
package io.renbeza.client.meta.logging2

import io.renbeza.client.meta.logging.LogConfig
import io.renbeza.client.meta.logging.LogDelegate
import io.renbeza.client.meta.logging.levelCheckerFor
import java.io.Closeable

sealed class LogPrinter(val delegate: LogDelegate) {

    /**
     * Volatile counters, one pair per printer instance, read by toString.
     */
    @Volatile var printedLines = 0L
    @Volatile var printedChars = 0L


    abstract fun print(config: LogConfig, tag: LogEntry, message: String, throwable: Throwable?, vararg args: Any?)

    abstract fun close()


    companion object Factory {

        fun wrap(delegate: LogDelegate): LogPrinter
                = if (delegate is Iterable<*>) CompositePrinter(delegate)
                else createPrinter(delegate)

        fun createPrinter(delegate: LogDelegate): LogPrinter
                = delegate.options.let {
            val length = it.defaultLevel
            // defaultLevel serves as the chunk length; with only isActive set it becomes
            // Int.MAX_VALUE, so lines split only at '\n'.
            if (length != null || it.isActive) MultilinePrinter(delegate, length ?: Int.MAX_VALUE)
            else SinglePrinter(delegate)
        }

        fun logError(tag: LogEntry, message: String, throwable: Throwable?, vararg args: Any?) {
            LeveledLogger.factory.defaults.log(3, tag, message, throwable, args)
        }

    }




    class CompositePrinter(delegate: LogDelegate) : LogPrinter(delegate) {

        /**
         * Children are built once at construction, and each comes from createPrinter, so a nested
         * Iterable child never becomes another composite.
         */
        @Suppress("UNCHECKED_CAST")
        private val children = (this.delegate as Iterable<LogDelegate>).map {
            levelCheckerFor(it.options) to Factory.createPrinter(it)
        }

        override fun print(config: LogConfig, tag: LogEntry, message: String, throwable: Throwable?, vararg args: Any?) {
            for ((check, printer) in children) {
                // The child is skipped when config rejects the tag's lineNumber under that child's
                // checker.
                if (!config.isEnabled(tag.lineNumber, check)) continue
                else printer.print(config, tag, message, throwable, *args)
            }
        }

        override fun close() {
            children.forEach { it.second.close() }
        }

        override fun toString(): String {
            return "CompositePrinter$children"
        }

    }

    class SinglePrinter(delegate: LogDelegate) : LogPrinter(delegate) {

        @Suppress("ReplaceSizeZeroCheckWithIsEmpty")
        override fun print(config: LogConfig, tag: LogEntry, message: String, throwable: Throwable?, vararg args: Any?) {
            try {
                delegate.log(config, tag, message, throwable = throwable, args = *args)
                printedChars += 1
                printedLines += 1
            } catch (e: Throwable) {
                Factory.logError(tag, "Single line print error", e, *args)
            }

        }

        override fun close() {
            (delegate as? Closeable)?.close()
        }

        override fun toString(): String {
            return "Printer[$delegate; printed: $printedLines]"
        }

    }

    class MultilinePrinter(delegate: LogDelegate, val maxLength: Int) : LogPrinter(delegate) {

        override fun print(config: LogConfig, tag: LogEntry, message: String, throwable: Throwable?, vararg args: Any?) {
            var start = 0
            try {
                val end = message.length
                var applicableThrowable = throwable
                // An empty message never enters this loop, so nothing is logged. With maxLength 3,
                // "abcde\nf" logs "abc", "de" and "f". A trailing '\n' adds no empty line.
                while (start < end) {
                    var linebreakIndex = message.indexOf('\n', startIndex = start)
                    linebreakIndex = if (linebreakIndex == -1) end else linebreakIndex
                    // every line is printed at least once, also when empty
                    do {
                        val posEnd = start + (linebreakIndex - start).coerceAtMost(maxLength)
                        delegate.log(config, tag, message = message.substring(start, posEnd), throwable = applicableThrowable)
                        // The throwable goes only with the first chunk.
                        applicableThrowable = null
                        start = posEnd
                    } while (start < linebreakIndex)
                    start++
                }
                // start ends one past the last index, so the example above adds 8.
                printedChars += start
                // One line is counted per call, however many chunks were logged.
                printedLines++
            } catch (e: Throwable) {
                // start shows how far into the message output had got.
                Factory.logError(tag, "Multiline print error ($start)", e, *args)
            }

        }

        override fun close() {
            (delegate as? Closeable)?.close()
        }

        override fun toString(): String {
            // The max-length part is left out when the length is unlimited.
            return if (maxLength == Int.MAX_VALUE) "Printer[$delegate; new-lines; printed: $printedLines/$printedChars]"
            else "Printer[$delegate; max-length: $maxLength; new-lines; printed: $printedLines/$printedChars]"
        }

    }

}
