/*
 * Global Loggable over a default holder wrapping a NullLogger; its log is fetched once,
 * unsynchronized, then cached.
 */
package io.renbeza.client.meta.logging

import io.renbeza.client.meta.intent.LogCatOptions

object RootLogger : Loggable {
    @JvmStatic
    val default: DefaultLogHolder = DefaultLogHolder(LoggerFactory(NullLogger()))
    private val lazyLog = lazy(LazyThreadSafetyMode.NONE) { default.log }
    override val log get() = lazyLog.value
    override fun toString() = log.toString()
}
