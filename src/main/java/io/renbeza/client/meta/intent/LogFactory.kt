/*
 * Builds logcat-backed loggers: each call wraps a new LogCatDelegate and a tag built from baseTag
 * and tag in a fresh provider.
 */
package io.renbeza.client.meta.intent

import io.renbeza.client.meta.logging.ConfigurableLog
import io.renbeza.client.meta.logging.LoggerFactory
import io.renbeza.client.meta.logging2.TagLogger

const val LOG_LEVEL_ASSERT = 7

/**
 * JvmOverloads gives Java callers overloads that leave out trailing defaults.
 */
@JvmOverloads
fun createProvider(level: Int = 5, baseTag: String = "renbeza", tag: String? = null): ConfigurableLog =
    LogCatProvider(LoggerFactory(LogCatDelegate(), TagLogger.buildTag(baseTag = baseTag, tag = tag), level))

@JvmOverloads
fun createLog(level: Int = 5, baseTag: String = "renbeza", tag: String? = null) =
    createProvider(level = level, baseTag = baseTag, tag = tag).log
