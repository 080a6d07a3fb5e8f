/*
 * Forwards application, log and logLevel to the wrapped options, letting subclasses override each
 * one.
 */
package io.renbeza.client.meta.process

import io.renbeza.client.meta.connection.AppContext
import io.renbeza.client.meta.logging.LogDelegate

/** Options wrapper that allows for option overrides. */
open class OptionsWrapper(val options: AppContext) : AppContext {

    override val application get() = options.application
    override val log get() = options.log
    override val logLevel get() = options.logLevel
    /**
     * Reads options.log, not log, so overriding log leaves priority, tag and getLogForLevel
     * unchanged.
     */
    val priority get() = options.log.value
    val tag: String get() = options.log.tag

    fun getLogForLevel(level: Int?): LogDelegate =
         options.log.withLevel(level)

}
