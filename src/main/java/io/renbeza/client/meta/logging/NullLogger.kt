/*
 * Supplies a delegate that discards every record, with options reporting level 0, inactive and the
 * LogCatOptions level scale.
 */
package io.renbeza.client.meta.logging

import io.renbeza.client.meta.intent.LogCatOptions

class NullLogger : LogDelegate {

    override fun log(scope: LogConfig, tag: LogRecord, message: String?, throwable: Throwable?, vararg args: Any?) = Unit

    override val options: LogScope = NullOptions()

    internal class NullOptions : LogScope {

        private var level: Int = 0
        private var enabled: Boolean = false
        private val writer = LogCatOptions.LogLevels

        override val defaultLevel: Int? get() = level
        override val isActive: Boolean get() = enabled
        override val range: LevelScale get() = writer

        // Returns the same scale that range returns.
        val writerImpl get() = writer
    }

}
