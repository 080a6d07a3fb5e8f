/*
 * Fans each log call out to two delegates, first then second, each gated by its own level checker
 * built once at construction from that delegate's options. Iteration flattens nested composites
 * into leaf delegates in left-to-right order. Flush and close reach only delegates that implement
 * Flushable or Closeable, and type lookup prefers the first delegate's match.
 */
package io.renbeza.client.meta.logging

import java.io.Closeable
import java.io.Flushable

class CompositeLogger(
    private val first: LogDelegate,
    private val second: LogDelegate,
) : LogDelegate, Iterable<LogDelegate>, Flushable, Closeable {

    private val firstOptions = levelCheckerFor(first.options)
    private val secondOptions = levelCheckerFor(second.options)
    override val options: LogScope = CompositeLevel(firstOptions, first.options, second.options)

    override fun iterator(): Iterator<LogDelegate> {
        val list = mutableListOf<LogDelegate>()
        flatten(first, list)
        flatten(second, list)
        return list.iterator()
    }

    override fun log(scope: LogConfig, tag: LogRecord, message: String?, throwable: Throwable?, vararg args: Any?) {
        // Each delegate is checked on its own, so one may receive a record the other filters out.
        if (scope.isEnabled(tag.lineNumber, firstOptions)) {
            first.log(scope, tag, message, throwable, *args)
        }
        if (scope.isEnabled(tag.lineNumber, secondOptions)) {
            second.log(scope, tag, message, throwable, *args)
        }
    }

    override fun close() {
        (first as? Closeable)?.close()
        (second as? Closeable)?.close()
    }

    override fun flush() {
        (first as? Flushable)?.flush()
        (second as? Flushable)?.flush()
    }

    override fun <T : LogDelegate> get(type: Class<T>): T? {
        // A null from the first falls through to the second, so the result is null only when
        // neither matches.
        return first[type] ?: second[type]
    }


    override fun toString(): String {
        return "$first+$second"
    }

    companion object Flattener {

        // Collects the leaf loggers of nested composites in order.
        private fun flatten(delegate: LogDelegate, list: MutableList<LogDelegate>) {
            // The recursion yields only leaves, so (a+b)+c iterates as a, b, c.
            if (delegate is CompositeLogger) {
                flatten(delegate.first, list)
                flatten(delegate.second, list)
            } else {
                list.add(delegate)
            }
        }

    }

}
