package io.renbeza.client.meta.logging

typealias LevelHolder = LogConfig

typealias LevelTag = LogRecord

typealias LogTag = LogRecord
