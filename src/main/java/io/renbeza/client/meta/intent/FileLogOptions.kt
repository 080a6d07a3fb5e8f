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
     * Any module value is kept only as its string form; null stays null.
     */
    val module: String? = module?.toString()

    override fun getDefaultLevel() = retryCount

    /**
     * These settings all delegate to options, which is a new LogCatOptions per instance unless one
     * is passed.
     */
    override fun getMinLevel() = options.minLevel
    override fun getMaxLevel() = options.maxLevel
    override fun getSeparator() = options.separator
    override fun getSink() = options.sink
    override fun isStrict() = options.isStrict
    override fun isAsync() = options.isAsync
    override fun getOverrideLevel() = options.overrideLevel
    override fun getRange() = options.range
    override fun getClock() = options.clock
    override fun isActive() = closed
    override fun <T: LogScope> get(type: Class<T>) = options.get(type)

    /**
     * The range decides how minLevel is rendered.
     */
    override fun toString() = "FileLogOptions[${range.formatLevel(minLevel)}; $range]"

    internal var retryCount: Int? = null
    internal var closed = false

}
