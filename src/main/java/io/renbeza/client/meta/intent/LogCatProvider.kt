/*
 * Wraps a LoggerFactory as a ConfigurableLog whose string form names that factory.
 */
package io.renbeza.client.meta.intent

import io.renbeza.client.meta.logging.ConfigurableLog
import io.renbeza.client.meta.logging.LoggerFactory

class LogCatProvider(private val loggerFactory: LoggerFactory) : ConfigurableLog(loggerFactory) {
    override fun toString() = "LogCatProvider[$loggerFactory]"
}
