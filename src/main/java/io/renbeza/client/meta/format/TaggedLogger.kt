/*
 * Adapts an internal Logger to the public io.renbeza.client.Logger interface, and also implements
 * the internal Logger itself, holding the delegate as its only state. Nearly every member forwards
 * straight to the delegate and returns the delegate's result as is. Only the members that derive a
 * child by tag or by level object (scoped, tagged, plus, withTag, atLevelChild, withLevelObject)
 * wrap the delegate's child instead, so chains through them stay TaggedLogger instances. The
 * public log and err calls fix the tag, pick the level, forward, and return this for chaining.
 */
package io.renbeza.client.meta.format

import android.util.Log
import io.renbeza.client.FailureException
import io.renbeza.client.meta.logging.Formatter
import io.renbeza.client.meta.logging.LevelScale
import io.renbeza.client.meta.logging.LevelTag
import io.renbeza.client.meta.logging.LogConfig
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.logging.LogDelegate
import io.renbeza.client.meta.logging.Logger
import kotlin.Pair

/**
 * [io.renbeza.client.Logger] that wraps an internal [Logger] and forwards to it.
 * Child loggers created by tag or level are wrapped again.
 */
class TaggedLogger(override val delegate: Logger) :
    io.renbeza.client.Logger,
    Logger {
    /** Creates a child logger scoped under the given tag. */
    fun scoped(tag: String): TaggedLogger {
        // Calls delegate.plus rather than this.plus, so scoped("net").scoped("http") gives one
        // wrapper around a twice-scoped delegate instead of nested wrappers, and avoids recursing
        // through plus, which calls back into scoped.
        return TaggedLogger(delegate.plus(tag))
    }

    /** Creates a child logger that logs at the given level. */
    fun atLevelChild(level: Int?): TaggedLogger {
        // Must call the delegate's withLevelObject: this class's own withLevelObject calls
        // atLevelChild, so calling it here would recurse without end.
        return TaggedLogger(delegate.withLevelObject(level))
    }

    /** Same as [scoped]. */
    fun tagged(tag: String): TaggedLogger {
        // Pure alias; any change to scoped applies here too.
        return scoped(tag)
    }

    /**
     * Returns a wrapped child, so loggers obtained through the io.renbeza.client.Logger interface keep this class's
     * behaviour.
     */
    override fun withTag(s: String): io.renbeza.client.Logger {
        // Narrows nothing in the signature, but the object returned is a TaggedLogger, so err and
        // log on it keep the fixed tag and level rules.
        return scoped(s)
    }

    /**
     * Logs [throwable] under the app tag; a [FailureException] is logged as a
     * warning, any other throwable as an error.
     */
    override fun err(throwable: Throwable, message: String, vararg args: Any?): io.renbeza.client.Logger {
        // The is check also matches subclasses of FailureException. For example, a
        // FailureException subclass is logged at Log.WARN (5), while an IllegalStateException is
        // logged at Log.ERROR (6).
        val level = if (throwable is FailureException) Log.WARN else Log.ERROR
        // Uses the delegate overload that takes a throwable, so the throwable reaches the entry
        // rather than being folded into the format args.
        delegate.log("app", level, throwable, message, *args)
        return this
    }

    /** Logs [message] under the app tag at info level. */
    override fun log(message: String, vararg args: Any?): io.renbeza.client.Logger {
        // Always info level with no throwable. Callers wanting another level or tag must use the
        // internal log overloads, which pass both through.
        delegate.log(LOG_TAG, Log.INFO, message, *args)
        // Returns the wrapper rather than the delegate's result, so a chained err or log call
        // still goes through this class.
        return this
    }

    override fun dispose() {
        // The wrapper owns no resources of its own; disposing it disposes the delegate.
        return delegate.dispose()
    }

    override fun flush() {
        return delegate.flush()
    }

    /**
     * Gives the delegate's log, not this wrapper, so logging through it bypasses the fixed tag and
     * level of log and err.
     */
    override val log: Logger
        get() = delegate.log

    override val name: String
        get() = delegate.name

    override val tag: String
        get() = delegate.tag

    /**
     * Unlike most Logger-returning methods here, plus wraps its result, so tag chains stay
     * wrapped.
     */
    override fun plus(s: String): TaggedLogger {
        // Calls scoped, which calls delegate.plus, so there is no loop between the two.
        return scoped(s)
    }

    override fun reset(): Logger {
        // The result is not wrapped; calls chained after reset no longer get the
        // io.renbeza.client.Logger behaviour of this class.
        return delegate.reset()
    }

    override fun withDefaults(): Logger {
        // Also unwrapped, like reset.
        return delegate.withDefaults()
    }

    override val scale: LevelScale
        get() = delegate.scale

    override val scope: LogConfig
        get() = delegate.scope

    override fun isEnabled(level: Int): Boolean {
        // Level checks answer for the delegate's configuration; the wrapper adds no filtering.
        return delegate.isEnabled(level)
    }

    override fun isEnabledFor(tag: LevelTag, level: Int): Boolean {
        return delegate.isEnabledFor(tag, level)
    }

    override fun isTagEnabled(tag: Any?): Boolean {
        return delegate.isTagEnabled(tag)
    }

    override fun max(levelA: Int, levelB: Int): Int {
        return delegate.max(levelA, levelB)
    }

    override fun min(levelA: Int, levelB: Int): Int {
        return delegate.min(levelA, levelB)
    }

    override fun buildMessage(message: Any?, vararg args: Any?): LogEntry {
        // Entry building and formatting are left wholly to the delegate.
        return delegate.buildMessage(message, *args)
    }

    override fun buildMessage(throwable: Throwable?, message: Any?, vararg args: Any?): LogEntry {
        return delegate.buildMessage(throwable, message, *args)
    }

    override fun formatMessage(message: Any?, vararg args: Any?): LogEntry {
        return delegate.formatMessage(message, *args)
    }

    override fun formatMessage(throwable: Throwable?, message: Any?, vararg args: Any?): LogEntry {
        return delegate.formatMessage(throwable, message, *args)
    }

    override fun isEnabledOr(levelA: Int, levelB: Int?): Boolean {
        return delegate.isEnabledOr(levelA, levelB)
    }

    override fun isLoggable(level: Int): Boolean {
        return delegate.isLoggable(level)
    }

    override val value: Int
        get() = delegate.value

    /**
     * The atLevel and atLevelWith overloads return the delegate's logger unwrapped.
     */
    override fun atLevel(level: Int, message: LogEntry): Logger {
        return delegate.atLevel(level, message)
    }

    override fun atLevel(level: Int, message: Any?, vararg args: Any?): Logger {
        return delegate.atLevel(level, message, *args)
    }

    override fun atLevel(level: Int, throwable: Throwable?, message: Any?, vararg args: Any?): Logger {
        return delegate.atLevel(level, throwable, message, *args)
    }

    override fun atLevelWith(level: Int, message: LogEntry): Logger {
        return delegate.atLevelWith(level, message)
    }

    override fun atLevelWith(level: Int, message: Any?, vararg args: Any?): Logger {
        return delegate.atLevelWith(level, message, *args)
    }

    override fun atLevelWith(level: Int, throwable: Throwable?, message: Any?, vararg args: Any?): Logger {
        return delegate.atLevelWith(level, throwable, message, *args)
    }

    /**
     * The internal Logger's log overloads pass the caller's tag and level through unchanged. Only
     * the io.renbeza.client.Logger overloads above fix the tag and level.
     */
    override fun log(tag: String, level: Int, message: LogEntry): Logger {
        return delegate.log(tag, level, message)
    }

    override fun log(tag: String, level: Int, message: Any?, vararg args: Any?): Logger {
        return delegate.log(tag, level, message, *args)
    }

    override fun log(tag: String, level: Int, throwable: Throwable?, message: Any?, vararg args: Any?): Logger {
        return delegate.log(tag, level, throwable, message, *args)
    }

    /**
     * The process and thread strings are passed through untouched.
     */
    override fun log(tag: String, level: Int, message: String, process: String, thread: String): Logger {
        return delegate.log(tag, level, message, process, thread)
    }

    override fun logTo(tag: String, level: Int, message: Any?, vararg args: Any?): Logger {
        return delegate.logTo(tag, level, message, *args)
    }

    override fun logTo(tag: String, level: Int, throwable: Throwable?, message: Any?, vararg args: Any?): Logger {
        return delegate.logTo(tag, level, throwable, message, *args)
    }

    override fun logWith(tag: String, level: Int, message: LogEntry): Logger {
        return delegate.logWith(tag, level, message)
    }

    override fun logWith(tag: String, level: Int, message: Any?, vararg args: Any?): Logger {
        return delegate.logWith(tag, level, message, *args)
    }

    override fun logWith(tag: String, level: Int, throwable: Throwable?, message: Any?, vararg args: Any?): Logger {
        return delegate.logWith(tag, level, throwable, message, *args)
    }

    override fun addSink(config: LogConfig) {
        // The sink is registered on the delegate.
        return delegate.addSink(config)
    }

    override fun match(sink: LogConfig) {
        delegate.match(sink)
    }

    override fun print(level: Int, message: String) {
        return delegate.print(level, message)
    }

    override fun println(message: String) {
        return delegate.println(message)
    }

    override fun withConverter(converter: Pair<Class<out Any>, Formatter>): Logger {
        // Converter changes return the delegate's result unwrapped, so chaining off them leaves
        // this class.
        return delegate.withConverter(converter)
    }

    override fun withConverter(type: Class<out Any>, converter: Formatter): Logger {
        return delegate.withConverter(type, converter)
    }

    override fun withConverters(converters: Map<Class<out Any>, Formatter>): Logger {
        return delegate.withConverters(converters)
    }

    override fun withConverters2(converters: Map<Class<out Any>, Formatter>): Logger {
        return delegate.withConverters2(converters)
    }

    override fun withLevel(level: Int?): Logger {
        // Unlike withLevelObject, both withLevel and withLevel2 return the delegate's logger
        // unwrapped.
        return delegate.withLevel(level)
    }

    override fun withLevel2(level: Int?): Logger {
        return delegate.withLevel2(level)
    }

    override fun withLevel(level: Int, message: LogEntry): Logger {
        return delegate.withLevel(level, message)
    }

    override fun withLevel(level: Int, message: Any?, vararg args: Any?): Logger {
        return delegate.withLevel(level, message, *args)
    }

    override fun withLevel(level: Int, throwable: Throwable?, message: Any?, vararg args: Any?): Logger {
        return delegate.withLevel(level, throwable, message, *args)
    }

    override fun withLevelObject(level: Int?): Logger {
        // The only level-setting member that keeps the wrapper. It routes through atLevelChild,
        // which calls the delegate's version.
        return atLevelChild(level)
    }

    override fun withTag2(tag: String, level: Int, message: LogEntry): Logger {
        // The withTag2, withTagObject and withTag3 members return unwrapped results, unlike
        // withTag and plus.
        return delegate.withTag2(tag, level, message)
    }

    override fun withTagObject(tagObject: Any?): Logger {
        return delegate.withTagObject(tagObject)
    }

    override fun withTag3(tag: LevelTag, message: LogEntry): Logger {
        return delegate.withTag3(tag, message)
    }

    override fun toString(): String {
        // A wrapper and its delegate therefore print identically.
        return delegate.toString()
    }
}
