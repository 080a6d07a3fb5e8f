package io.renbeza.client.meta.process

/**
 * Gets the system clock time in milliseconds.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun nowMillis() = System.currentTimeMillis()

/**
 * Formats current occurred time.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun PointInTime<*>.formatOccurred(): String? {
    // This is null when not occurred. Otherwise CsvOptions.formatTime formats the time.
    return occurredMillis?.let { CsvOptions.formatTime(it) }
}
