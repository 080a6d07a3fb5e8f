package io.renbeza.client.meta.logging

import io.renbeza.client.meta.logging2.LogEntry

fun Logger3.verbose(message: Any?, vararg args: Any?) = verbose(tag, message, *args)

/**
 * Verbose logs at the range's debug level, one step below info.
 */
fun Logger3.verbose(tag: String = this.tag, message: Any?, vararg args: Any?) = this.apply {
    standardLevelsOf(this)?.debug?.let { level ->
        logTo(tag, level, message, *args)
    }
}

fun Logger3.error(tag: String = this.tag, throwable: Throwable? = null, message: Any?, vararg args: Any?) = this.apply {
    standardLevelsOf(this)?.error?.let { level ->
        logTo(tag, level, throwable, message, *args)
    }
}

fun Logger3.warn(tag: String = this.tag, throwable: Throwable? = null, message: Any?, vararg args: Any?) = this.apply {
    standardLevelsOf(this)?.warn?.let { level ->
        logTo(tag, level, throwable, message, *args)
    }
}

fun Logger3.info(message: Any?, vararg args: Any?) = info(tag, message, *args)

fun Logger3.info(tag: String = this.tag, message: Any?, vararg args: Any?) = this.apply {
    standardLevelsOf(this)?.info?.let { level ->
        logTo(tag, level, message, *args)
    }
}

fun Logger3.debug(message: Any?, vararg args: Any?) = debug(tag, message, *args)

/**
 * Debug maps to the trace level, not debug; verbose takes debug.
 */
fun Logger3.debug(tag: String = this.tag, message: Any?, vararg args: Any?) = this.apply {
    standardLevelsOf(this)?.trace?.let { level ->
        logTo(tag, level, message, *args)
    }
}

fun Logger3.error(throwable: Throwable? = null, message: Any?, vararg args: Any?) = error(tag, throwable, message, *args)

fun Logger3.error(message: Any?, vararg args: Any?) = error(tag, null, message, *args)

fun Logger3.error(tag: String = this.tag, message: Any?, vararg args: Any?) = error(tag, null, message, *args)

fun Logger3.warn(throwable: Throwable? = null, message: Any?, vararg args: Any?) = warn(tag, throwable, message, *args)

fun Logger3.warn(message: Any?, vararg args: Any?) = warn(tag, null, message, *args)

fun Logger3.warn(tag: String = this.tag, message: Any?, vararg args: Any?) = warn(tag, null, message, *args)

/**
 * Null when the delegate's range is not a LevelConfig; every level function then logs nothing and
 * still returns the receiver.
 */
fun standardLevelsOf(log: Logger3): LevelConfig.LevelValues? =
        (log.delegate.options.range as? LevelConfig)?.levelValues

/**
 * The entry is built only on failure; its message becomes the exception message, logged at error
 * before being thrown.
 */
inline fun Logger3.require(value: Boolean, crossinline log: (subject: Logger3) -> LogEntry) {
    if (!value) {
        val throwable = IllegalArgumentException(log(this).root)
        error(throwable)
        throw throwable
    }
}

/**
 * Same as require, but throws IllegalStateException.
 */
inline fun Logger3.check(value: Boolean, crossinline log: (subject: Logger3) -> LogEntry) {
    if (!value) {
        val throwable = IllegalStateException(log(this).root)
        error(throwable)
        throw throwable
    }
}

/** Builds and logs the message at verbose level only when that level is enabled. */
inline fun Logger3.v(message: () -> Any?) = this.apply { if (isEnabled(android.util.Log.VERBOSE)) log(tag, android.util.Log.VERBOSE, null, message()) }

/** Builds and logs the message at debug level only when that level is enabled. */
inline fun Logger3.d(message: () -> Any?) = this.apply { if (isEnabled(android.util.Log.DEBUG)) log(tag, android.util.Log.DEBUG, null, message()) }
