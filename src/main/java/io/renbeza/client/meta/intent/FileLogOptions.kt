/*
 * File-logging settings that also serve as a LogScope: level, sink, clock and type lookups are
 * forwarded to the wrapped options scope, while activity depends only on the internal closed flag.
 */
package io.renbeza.client.meta.intent

import io.renbeza.client.meta.logging.LogScope
import java.io.File

class FileLogOptions(
    val version: String? = null,
    module: Any? = null,
    val directory: File? = null,
    val filename: String? = null,
    val dequeueSize: Int = 30,
    val flushEvery: Int = 10,
    val isAppend: Boolean = true,
    // 7 days, in milliseconds
    val maxAge: Int = 604800000,
    val isNoFormatting: Boolean = false,
    @JvmField val options: LogScope = LogCatOptions()
) : LogScope {

    /**
     * Any module value is stored as its toString() text, so callers may pass a non-string
     * identifier; a null module stays null.
     */
    val module: String? = module?.toString()

    override val defaultLevel get() = options.defaultLevel

    override val minLevel get() = options.minLevel
    override val maxLevel get() = options.maxLevel
    override val separator get() = options.separator
    override val sink get() = options.sink
    override val isStrict get() = options.isStrict
    override val isAsync get() = options.isAsync
    override val overrideLevel get() = options.overrideLevel
    override val range get() = options.range
    override val clock get() = options.clock
    /**
     * Stays true until code in this module sets closed, whatever the wrapped options scope
     * reports.
     */
    override val isActive get() = !closed
    override fun <T: LogScope> get(type: Class<T>) = options.get(type)

    override fun toString() = "FileLogOptions[${range.formatLevel(minLevel)}; $range]"

    internal var retryCount: Int? = null
    internal var closed = false

}
