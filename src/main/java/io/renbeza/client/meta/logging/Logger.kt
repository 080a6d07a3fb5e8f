package io.renbeza.client.meta.logging

import io.renbeza.client.meta.logging2.LogEntry
import android.util.Log
import android.util.Printer
import java.io.Flushable

/**
 * The SDK's internal logger.
 */
interface Logger : io.renbeza.client.meta.logging.LogDelegate, io.renbeza.client.meta.logging.Loggable, Levelable, Flushable, Printer {

    override val value: Int

    override val tag: String

    val scope: io.renbeza.client.meta.logging.LogConfig

    val delegate: LogDelegate

    override val options: LogScope get() = delegate.options

    override fun log(scope: LogConfig, tag: LogRecord, message: String?, throwable: Throwable?, vararg args: Any?) =
        delegate.log(scope, tag, message, throwable, *args)

    /**
     * Returning this lets any Logger be passed where a Loggable is expected without a wrapper.
     */
    override val log: Logger get() = this

    fun formatMessage(message: Any?, vararg args: Any?): io.renbeza.client.meta.logging2.LogEntry

    fun formatMessage(throwable: Throwable?, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging2.LogEntry

    fun buildMessage(message: Any?, vararg args: Any?): io.renbeza.client.meta.logging2.LogEntry = formatMessage(message, *args)

    fun buildMessage(throwable: Throwable?, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging2.LogEntry = formatMessage(throwable, message, *args)

    fun atLevel(level: Int, message: io.renbeza.client.meta.logging2.LogEntry): io.renbeza.client.meta.logging.Logger = log(tag, level, message)

    fun atLevel(level: Int, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger = log(tag, level, null, message, *args)

    fun atLevel(level: Int, throwable: Throwable? = null, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger = log(tag, level, throwable, message, *args)

    fun atLevelWith(level: Int, message: io.renbeza.client.meta.logging2.LogEntry): io.renbeza.client.meta.logging.Logger = atLevel(level, message)

    fun atLevelWith(level: Int, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger = atLevel(level, null, message, *args)

    fun atLevelWith(level: Int, throwable: Throwable? = null, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger = atLevel(level, throwable, message, *args)

    fun atLevelOnce(level: Int, message: io.renbeza.client.meta.logging2.LogEntry): io.renbeza.client.meta.logging.Logger = atLevel(level, message)

    fun atLevelOnce(level: Int, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger = atLevel(level, null, message, *args)

    fun atLevelOnce(level: Int, throwable: Throwable? = null, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger = atLevel(level, throwable, message, *args)

    fun withTag3(tag: LevelTag, message: io.renbeza.client.meta.logging2.LogEntry): io.renbeza.client.meta.logging.Logger = log(this.tag, message.level ?: value, message)

    /**
     * Unpacks the pair into the type and converter overload below.
     */
    fun withConverter(converter: Pair<Class<out Any>, io.renbeza.client.meta.logging.Formatter>): io.renbeza.client.meta.logging.Logger {
        return withConverter(converter.first, converter.second)
    }

    /**
     * Wraps the single converter in a one-entry map, so implementations only need to provide
     * withConverters.
     */
    fun withConverter(type: Class<out Any>, converter: io.renbeza.client.meta.logging.Formatter): io.renbeza.client.meta.logging.Logger {
        return withConverters(mapOf(type to converter))
    }

    infix fun withConverters(converters: Map<Class<out Any>, io.renbeza.client.meta.logging.Formatter>): io.renbeza.client.meta.logging.Logger

    /**
     * Non-infix alias that always returns whatever withConverters returns.
     */
    fun withConverters2(converters: Map<Class<out Any>, io.renbeza.client.meta.logging.Formatter>) = withConverters(converters)

    infix fun withLevel2(level: Int?): io.renbeza.client.meta.logging.Logger

    infix fun withLevelOnce(level: Int?): io.renbeza.client.meta.logging.Logger = withLevel2(level)

    override fun withLevel(level: Int?): io.renbeza.client.meta.logging.Logger = withLevel2(level)

    fun withLevelObject(level: Int?): io.renbeza.client.meta.logging.Logger = withLevel2(level)

    fun withLevel(level: Int, message: io.renbeza.client.meta.logging2.LogEntry): io.renbeza.client.meta.logging.Logger = log(tag, level, message)

    fun withLevel(level: Int, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger = log(tag, level, null, message, *args)

    fun withLevel(level: Int, throwable: Throwable?, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger = log(tag, level, throwable, message, *args)

    override fun increase(): Levelable = withLevel2(value + 1)

    override fun decrease(): Levelable = withLevel2(value - 1)

    override fun isEnabledOr(levelA: Int, levelB: Int?): Boolean = isEnabled(levelA) || (levelB != null && isEnabled(levelB))

    override fun max(levelA: Int, levelB: Int): Int = maxOf(levelA, levelB)

    override fun min(levelA: Int, levelB: Int): Int = minOf(levelA, levelB)

    override fun isEnabledFor(tag: LogRecord, level: Int): Boolean = isEnabled(level) && isTagEnabled(tag)

    fun log(tag: String = this.tag, level: Int, message: io.renbeza.client.meta.logging2.LogEntry): io.renbeza.client.meta.logging.Logger

    fun log(tag: String = this.tag, level: Int, throwable: Throwable? = null, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger

    fun log(tag: String, level: Int, message: String, process: String, thread: String): io.renbeza.client.meta.logging.Logger = log(tag, level, null, "[$process/$thread] $message")

    /**
     * The default level is read from the delegate's options at each call that omits level, not
     * fixed once.
     */
    fun log(tag: String = this.tag, level: Int = this.delegate.options.defaultLevel ?: value, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger = log(tag, level, null, message, *args)

    fun logWith(tag: String = this.tag, level: Int, message: io.renbeza.client.meta.logging2.LogEntry): io.renbeza.client.meta.logging.Logger = log(tag, level, message)

    fun logWith(tag: String = this.tag, level: Int, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger = log(tag, level, null, message, *args)

    fun logWith(tag: String = this.tag, level: Int, throwable: Throwable? = null, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger = log(tag, level, throwable, message, *args)

    fun logTo(tag: String = this.tag, level: Int, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger = log(tag, level, null, message, *args)

    fun logTo(tag: String = this.tag, level: Int, throwable: Throwable? = null, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger = log(tag, level, throwable, message, *args)

    fun withTag2(tag: String = this.tag, level: Int, message: io.renbeza.client.meta.logging2.LogEntry): io.renbeza.client.meta.logging.Logger = log(tag, level, message)

    fun withTagObject(tag: Any?): io.renbeza.client.meta.logging.Logger

    fun isTagEnabled(tag: Any?): Boolean

    fun print(level: Int, message: String)

    infix fun match(sink: io.renbeza.client.meta.logging.LogConfig)

    fun addSink(config: LogConfig) = match(config)

    override infix fun isEnabled(level: Int): Boolean

    /**
     * Always forwards to isEnabled, so implementations override only isEnabled and both answers
     * stay consistent.
     */
    override infix fun isLoggable(level: Int): Boolean = isEnabled(level)

    fun reset(): io.renbeza.client.meta.logging.Logger

    fun withDefaults(): io.renbeza.client.meta.logging.Logger

    operator fun plus(tag: String): Logger

    fun dispose()

    /**
     * Does nothing unless the delegate is Flushable; any Throwable from it, Errors included, is
     * swallowed so flush never fails.
     */
    override fun flush() {
        // The local copy lets the compiler smart-cast to Flushable, which it cannot do on an
        // interface property.
        val delegate = delegate
        if (delegate is Flushable) {
            try {
                delegate.flush()
            } catch (e: Throwable) {
                // Flush failures of the delegate are ignored.
            }
        }
    }

    override fun println(message: String) = print(value, message)

    // The names under which the engine's classes build and write log entries.

    fun tag(): String = tag

    fun defaultTag(): String = tag

    fun entry(message: Any?, vararg args: Any?): LogEntry = formatMessage(message, *args)

    fun entry(throwable: Throwable?, message: Any?, vararg args: Any?): LogEntry = formatMessage(throwable, message, *args)

    fun entryOf(message: Any?, vararg args: Any?): LogEntry = formatMessage(message, *args)

    fun entryOf(throwable: Throwable?, message: Any?, vararg args: Any?): LogEntry = formatMessage(throwable, message, *args)

    fun format(message: Any?, vararg args: Any?): LogEntry = formatMessage(message, *args)

    fun format(throwable: Throwable?, message: Any?, vararg args: Any?): LogEntry = formatMessage(throwable, message, *args)

    fun message(message: Any?, vararg args: Any?): LogEntry = formatMessage(message, *args)

    fun messageOf(message: Any?, vararg args: Any?): LogEntry = formatMessage(message, *args)

    fun messageOf(throwable: Throwable?, message: Any?, vararg args: Any?): LogEntry = formatMessage(throwable, message, *args)

    fun createEntry(message: Any?, vararg args: Any?): LogEntry = formatMessage(message, *args)

    fun createEntry(throwable: Throwable?, message: Any?, vararg args: Any?): LogEntry = formatMessage(throwable, message, *args)

    fun logEntry(message: Any?, vararg args: Any?): LogEntry = formatMessage(message, *args)

    fun formatWithCause(throwable: Throwable?, message: Any?, vararg args: Any?): LogEntry = formatMessage(throwable, message, *args)

    fun causedEntryOf(throwable: Throwable?, message: Any?, vararg args: Any?): LogEntry = formatMessage(throwable, message, *args)

    fun createErrorEntry(throwable: Throwable?, message: Any?, vararg args: Any?): LogEntry = formatMessage(throwable, message, *args)

    fun stackEntry(throwable: Throwable?, message: Any?, vararg args: Any?): LogEntry = formatMessage(throwable, message, *args)

    fun failureEntry(throwable: Throwable?, message: Any?, vararg args: Any?): LogEntry = formatMessage(throwable, message, *args)

    fun failureMessage(throwable: Throwable?, message: Any?, vararg args: Any?): LogEntry = formatMessage(throwable, message, *args)

    fun formatError(throwable: Throwable?, message: Any?, vararg args: Any?): LogEntry = formatMessage(throwable, message, *args)

    fun formatFailure(throwable: Throwable?, message: Any?, vararg args: Any?): LogEntry = formatMessage(throwable, message, *args)

    /** Writes an entry built by one of the functions above, or any other message object as text. */
    fun write(tag: String, level: Int, entry: Any?, args: Array<out Any?>? = null): Logger =
        if (entry is LogEntry) log(tag, level, entry) else log(tag, level, null, entry, *(args ?: emptyArray()))

    fun writeFormatted(tag: String, level: Int, entry: Any?, args: Array<out Any?>? = null) = write(tag, level, entry, args)

    fun writeEntry(tag: String, level: Int, entry: Any?) = write(tag, level, entry)

    fun writeMessage(tag: String, level: Int, entry: Any?) = write(tag, level, entry)

    fun writeFormat(tag: String, level: Int, entry: Any?) = write(tag, level, entry)

    fun logEntry(tag: String, level: Int, entry: Any?) = write(tag, level, entry)

    fun logFormatted(tag: String, level: Int, entry: Any?) = write(tag, level, entry)

    fun logArgs(tag: String, level: Int, entry: Any?, args: Array<out Any?>? = null) = write(tag, level, entry, args)

    fun logEntryArgs(tag: String, level: Int, entry: Any?) = write(tag, level, entry)

    fun logError(tag: String, level: Int, entry: Any?, args: Array<out Any?>? = null) = write(tag, level, entry, args)

    fun logFormat(tag: String, level: Int, entry: Any?) = write(tag, level, entry)

    fun log2(tag: String, level: Int, entry: Any?) = write(tag, level, entry)

    fun emit(tag: String, level: Int, entry: Any?) = write(tag, level, entry)

    fun logMessage(tag: String, level: Int, entry: Any?) = write(tag, level, entry)

    fun emitMessage(tag: String, level: Int, entry: Any?) = write(tag, level, entry)

    fun emitText(tag: String, level: Int, entry: Any?) = write(tag, level, entry)

    fun emitRaw(tag: String, level: Int, entry: Any?) = write(tag, level, entry)

    fun printf(tag: String, level: Int, entry: Any?) = write(tag, level, entry)

    fun print(tag: String, level: Int, entry: Any?) = write(tag, level, entry)

    fun errorMessage(tag: String, level: Int, entry: Any?) = write(tag, level, entry)

    fun warnMessage(tag: String, level: Int, entry: Any?) = write(tag, level, entry)

    /** Logs at [level] under the logger's own tag. */
    fun log(level: Int, message: Any?, vararg args: Any?): Logger = log(tag, level, null, message, *args)

    fun log(level: Int, throwable: Throwable?, message: Any?, vararg args: Any?): Logger = log(tag, level, throwable, message, *args)

    fun logFormat(level: Int, message: Any?, vararg args: Any?): Logger = log(tag, level, null, message, *args)

    fun logFailure(level: Int, throwable: Throwable?, message: Any?, vararg args: Any?): Logger = log(tag, level, throwable, message, *args)

    fun logException(level: Int, throwable: Throwable?, message: Any?, vararg args: Any?): Logger = log(tag, level, throwable, message, *args)

    fun printThrown(level: Int, throwable: Throwable?, message: Any?, vararg args: Any?): Logger = log(tag, level, throwable, message, *args)

    fun print(level: Int, message: Any?, vararg args: Any?): Logger = log(tag, level, null, message, *args)

    /** Logs at the warning level. */
    fun u(message: Any?, vararg args: Any?): Logger = log(tag, Log.WARN, null, message, *args)

    fun ux(throwable: Throwable?, message: Any?, vararg args: Any?): Logger = log(tag, Log.WARN, throwable, message, *args)

}
