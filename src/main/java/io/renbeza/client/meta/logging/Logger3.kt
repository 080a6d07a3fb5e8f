package io.renbeza.client.meta.logging

import io.renbeza.client.meta.logging2.LogEntry
import android.util.Printer
import java.io.Flushable

interface Logger3 : io.renbeza.client.meta.logging.Logger2, io.renbeza.client.meta.logging.Loggable, Flushable, Printer {

    override val value: Int

    override val tag: String

    val scope: io.renbeza.client.meta.logging.LogConfig

    val delegate: io.renbeza.client.meta.logging.LogDelegate

    /**
     * Returning this lets any Logger3 be passed where a Loggable is expected without a wrapper.
     */
    override val log: Logger3 get() = this

    fun formatMessage(message: Any?, vararg args: Any?): io.renbeza.client.meta.logging2.LogEntry

    fun formatMessage(throwable: Throwable?, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging2.LogEntry

    fun buildMessage(message: Any?, vararg args: Any?): io.renbeza.client.meta.logging2.LogEntry

    fun buildMessage(throwable: Throwable?, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging2.LogEntry

    fun atLevel(level: Int, message: io.renbeza.client.meta.logging2.LogEntry): io.renbeza.client.meta.logging.Logger3

    fun atLevel(level: Int, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger3

    fun atLevel(level: Int, throwable: Throwable? = null, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger3

    fun atLevelWith(level: Int, message: io.renbeza.client.meta.logging2.LogEntry): io.renbeza.client.meta.logging.Logger3

    fun atLevelWith(level: Int, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger3

    fun atLevelWith(level: Int, throwable: Throwable? = null, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger3

    fun atLevelOnce(level: Int, message: io.renbeza.client.meta.logging2.LogEntry): io.renbeza.client.meta.logging.Logger3

    fun atLevelOnce(level: Int, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger3

    fun atLevelOnce(level: Int, throwable: Throwable? = null, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger3

    fun withTag(tag: io.renbeza.client.meta.logging.LogTag, message: io.renbeza.client.meta.logging2.LogEntry): io.renbeza.client.meta.logging.Logger3

    /**
     * Unpacks the pair into the type and converter overload below.
     */
    fun withConverter(converter: Pair<Class<out Any>, io.renbeza.client.meta.logging.Formatter2>): io.renbeza.client.meta.logging.Logger3 {
        return withConverter(converter.first, converter.second)
    }

    /**
     * Wraps the single converter in a one-entry map, so implementations only need to provide
     * withConverters.
     */
    fun withConverter(type: Class<out Any>, converter: io.renbeza.client.meta.logging.Formatter2): io.renbeza.client.meta.logging.Logger3 {
        return withConverters(mapOf(type to converter))
    }

    infix fun withConverters(converters: Map<Class<out Any>, io.renbeza.client.meta.logging.Formatter2>): io.renbeza.client.meta.logging.Logger3

    /**
     * Non-infix alias that always returns whatever withConverters returns.
     */
    fun withConverters2(converters: Map<Class<out Any>, io.renbeza.client.meta.logging.Formatter2>) = withConverters(converters)

    infix fun withLevel2(level: Int?): io.renbeza.client.meta.logging.Logger3

    infix fun withLevelOnce(level: Int?): io.renbeza.client.meta.logging.Logger3

    fun log(tag: String = this.tag, level: Int, message: io.renbeza.client.meta.logging2.LogEntry): io.renbeza.client.meta.logging.Logger3

    fun log(tag: String = this.tag, level: Int, throwable: Throwable? = null, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger3

    fun log(tag: String, level: Int, message: String, process: String, thread: String): io.renbeza.client.meta.logging.Logger3

    /**
     * The default level is read from the delegate's options at each call that omits level, not
     * fixed once.
     */
    fun log(tag: String = this.tag, level: Int = this.delegate.options.defaultLevel, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger3

    fun logWith(tag: String = this.tag, level: Int, message: io.renbeza.client.meta.logging2.LogEntry): io.renbeza.client.meta.logging.Logger3

    fun logWith(tag: String = this.tag, level: Int, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger3

    fun logWith(tag: String = this.tag, level: Int, throwable: Throwable? = null, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger3

    fun logTo(tag: String = this.tag, level: Int, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger3

    fun logTo(tag: String = this.tag, level: Int, throwable: Throwable? = null, message: Any?, vararg args: Any?): io.renbeza.client.meta.logging.Logger3

    fun withTag2(tag: String = this.tag, level: Int, message: io.renbeza.client.meta.logging2.LogEntry): io.renbeza.client.meta.logging.Logger3

    fun withTagObject(tag: Any?): io.renbeza.client.meta.logging.Logger3

    fun isTagEnabled(tag: Any?): Boolean

    fun print(level: Int, message: String)

    infix fun match(sink: io.renbeza.client.meta.logging.LogConfig)

    override infix fun isEnabled(level: Int): Boolean

    /**
     * Always forwards to isEnabled, so implementations override only isEnabled and both answers
     * stay consistent.
     */
    override infix fun isLoggable(level: Int): Boolean = isEnabled(level)

    fun reset(): io.renbeza.client.meta.logging.Logger3

    fun withDefaults(): io.renbeza.client.meta.logging.Logger3

    operator fun plus(tag: String): Logger3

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

    override fun println(message: String)

}
