/*
 * Extension helpers give a Logger level-named calls that default the tag to the logger's own tag
 * and return the logger so that calls can be chained. Each level helper looks up its level number
 * through standardLevelsOf and logs only when that lookup yields a value. require and check log a
 * failure and then throw it.
 */
package io.renbeza.client.meta.logging

import io.renbeza.client.meta.logging2.LogEntry

fun Logger.verbose(message: Any?, vararg args: Any?) = verbose(tag, message, *args)

fun Logger.verbose(tag: String = this.tag, message: Any?, vararg args: Any?) = this.apply {
    // Nothing is logged when the delegate's range is not a LevelConfig or the chosen level value
    // is null, because the safe-call chain stops before logTo.
    standardLevelsOf(this)?.debug?.let { level ->
        logTo(tag, level, message, *args)
    }
}

fun Logger.error(tag: String = this.tag, throwable: Throwable? = null, message: Any?, vararg args: Any?) = this.apply {
    standardLevelsOf(this)?.error?.let { level ->
        logTo(tag, level, throwable, message, *args)
    }
}

fun Logger.warn(tag: String = this.tag, throwable: Throwable? = null, message: Any?, vararg args: Any?) = this.apply {
    standardLevelsOf(this)?.warn?.let { level ->
        logTo(tag, level, throwable, message, *args)
    }
}

fun Logger.info(message: Any?, vararg args: Any?) = info(tag, message, *args)

fun Logger.info(tag: String = this.tag, message: Any?, vararg args: Any?) = this.apply {
    standardLevelsOf(this)?.info?.let { level ->
        logTo(tag, level, message, *args)
    }
}

fun Logger.debug(message: Any?, vararg args: Any?) = debug(tag, message, *args)

fun Logger.debug(tag: String = this.tag, message: Any?, vararg args: Any?) = this.apply {
    standardLevelsOf(this)?.trace?.let { level ->
        logTo(tag, level, message, *args)
    }
}

/**
 * These shorter overloads pass a null throwable or the logger's tag, so they all end in the full
 * tag-throwable-message form above.
 */
fun Logger.error(throwable: Throwable? = null, message: Any?, vararg args: Any?) = error(tag, throwable, message, *args)

fun Logger.error(message: Any?, vararg args: Any?) = error(tag, null, message, *args)

fun Logger.error(tag: String = this.tag, message: Any?, vararg args: Any?) = error(tag, null, message, *args)

fun Logger.warn(throwable: Throwable? = null, message: Any?, vararg args: Any?) = warn(tag, throwable, message, *args)

fun Logger.warn(message: Any?, vararg args: Any?) = warn(tag, null, message, *args)

fun Logger.warn(tag: String = this.tag, message: Any?, vararg args: Any?) = warn(tag, null, message, *args)

/**
 * Returns null whenever the delegate's options range is some other kind of config, which silently
 * turns every level helper into a no-op.
 */
fun standardLevelsOf(log: Logger): LevelConfig.LevelValues? =
        (log.delegate.options.range as? LevelConfig)?.levelValues

/**
 * The entry lambda runs only when value is false, so a passing check never builds its message.
 */
inline fun Logger.require(value: Boolean, crossinline log: (subject: Logger) -> LogEntry) {
    if (!value) {
        val throwable = IllegalArgumentException(log(this).root)
        // The exception is logged before it is thrown, so the failure reaches the delegate even if
        // a caller later catches it.
        error(throwable)
        throw throwable
    }
}

/**
 * Behaves like require but signals a bad state with IllegalStateException instead of a bad
 * argument.
 */
inline fun Logger.check(value: Boolean, crossinline log: (subject: Logger) -> LogEntry) {
    if (!value) {
        val throwable = IllegalStateException(log(this).root)
        error(throwable)
        throw throwable
    }
}

/** Builds and logs the message at verbose level only when that level is enabled. */
inline fun Logger.v(message: () -> Any?) = this.apply { if (isEnabled(android.util.Log.VERBOSE)) log(tag, android.util.Log.VERBOSE, null, message()) }

/** Builds and logs the message at debug level only when that level is enabled. */
inline fun Logger.d(message: () -> Any?) = this.apply { if (isEnabled(android.util.Log.DEBUG)) log(tag, android.util.Log.DEBUG, null, message()) }
