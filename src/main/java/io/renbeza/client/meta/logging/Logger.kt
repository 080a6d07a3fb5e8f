package io.renbeza.client.meta.logging

/**
 * The SDK's internal logger, see [Logger3].
 */
typealias Logger = Logger3

typealias Levelable = Level2

typealias Formatter = Formatter2

typealias LevelHolder = LogConfig

typealias LevelTag = LogRecord

typealias LogTag = LogRecord
