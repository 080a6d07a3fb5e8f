package io.renbeza.client.meta.logging2

import io.renbeza.client.meta.logging.LevelScale
import io.renbeza.client.meta.logging.LogConfig
import io.renbeza.client.meta.logging.LogDelegate
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.logging.Formatter

/**
 * The SDK's logger: a tag and a level over a scope; enabled entries are formatted with the scope's
 * converters and handed to the delegate.
 */
class LeveledLogger(
    override val scope: LogConfig,
    private val baseTag: String,
    tagName: String,
    level: Int,
    override val delegate: LogDelegate,
) : Logger {

    val leveler = Leveler(delegate.options.range, level)

    private val tags = TagLogger(delegate.options.sink, delegate.options.separator, false,
        { delegate.options.clock().let { (utc, time) -> (utc ?: time) to time } }, baseTag, tagName)

    private val scoped = ScopedLogger(scope, this)

    override val tag: String get() = tags.fullTag

    override val value: Int get() = leveler.value

    override val scale: LevelScale get() = leveler.scale

    override val name: String get() = tag

    override fun isEnabled(level: Int): Boolean = scoped.resolveLevel(level, leveler) != null

    override fun isTagEnabled(tag: Any?): Boolean = !scope.disposed

    override fun formatMessage(message: Any?, vararg args: Any?): LogEntry = formatMessage(null, message, *args)

    override fun formatMessage(throwable: Throwable?, message: Any?, vararg args: Any?): LogEntry =
        tags.newRecord(tag, value).also { it.root = scoped.formatter.formatMessage(value, tag, message, throwable, *args) }

    override fun log(tag: String, level: Int, message: LogEntry): Logger {
        if (isEnabled(level)) delegate.log(scope, message.also { it.level = level }, message.root, null)
        return this
    }

    override fun log(tag: String, level: Int, throwable: Throwable?, message: Any?, vararg args: Any?): Logger {
        if (isEnabled(level)) {
            delegate.log(scope, tags.newRecord(tag, level), scoped.formatter.formatMessage(level, tag, message, throwable, *args), throwable)
        }
        return this
    }

    override fun print(level: Int, message: String) {
        log(tag, level, null, message)
    }

    override fun plus(tag: String): Logger = LeveledLogger(scope, baseTag, tags.withTag(tag).fullTag, value, delegate)

    override fun withLevel2(level: Int?): Logger = if (level == null || level == value) this else LeveledLogger(scope, baseTag, tag, level, delegate)

    override fun withTagObject(tag: Any?): Logger = if (tag == null) this else plus(tag.toString())

    override fun withConverters(converters: Map<Class<out Any>, Formatter>): Logger =
        LeveledLogger(scope.withConverters(converters), baseTag, tag, value, delegate)

    override fun reset(): Logger = this

    override fun withDefaults(): Logger = LeveledLogger(scope, baseTag, baseTag, delegate.options.defaultLevel ?: value, delegate)

    override fun match(sink: LogConfig) {
        scoped.elevate(sink, this)
    }

    override fun dispose() {
        scope.dispose()
    }

    override fun toString(): String = "$tag: ${leveler.name}"

    companion object {
        val factory get() = this

        /** Where the logging of the loggers themselves goes. */
        val defaults: io.renbeza.client.meta.logging2.LogSink get() = Loggers.androidLogger

        fun default(): io.renbeza.client.meta.logging2.LogSink = defaults
    }
}
