/*
 * Holds a shared delegate, a base tag and a default level, and creates Loggers through LogFactory
 * that all write to that delegate. It can flush the delegate and describe itself with a formatted
 * level.
 */
package io.renbeza.client.meta.logging

import io.renbeza.client.meta.logging2.LogFactory
import io.renbeza.client.meta.logging2.TagLogger
import java.io.Flushable

class LoggerFactory @JvmOverloads constructor(
        val delegate: LogDelegate,
        tag: String = "renbeza",
        level: Int = delegate.options.minLevel
) : Flushable {

    var tag: String? = tag
    var level: Int = level

    /**
     * Joins baseTag and tag through TagLogger.buildTag before it calls the primary constructor.
     */
    constructor(delegate: LogDelegate, baseTag: String = "renbeza", tag: String? = null, level: Int = delegate.options.minLevel)
            : this(delegate, TagLogger.buildTag(baseTag = baseTag, tag = tag), level)

    @JvmOverloads
    fun createLogger(scope: LogConfig, tag: String? = null, level: Int = this.level): Logger =
            LogFactory.createLogger(scope, this.tag ?: "renbeza", tag ?: "", level, delegate)

    override fun flush() {
        (delegate as? Flushable)?.let { delegate ->
            try {
                delegate.flush()
            } catch (throwable: Throwable) {
                // flushing is best effort, failures are ignored
            }
        }
    }

    override fun toString(): String =
            "Factory[delegate: $delegate; tag: $tag; level: $level=${delegate.options.range.formatLevel(level)}]"

}
