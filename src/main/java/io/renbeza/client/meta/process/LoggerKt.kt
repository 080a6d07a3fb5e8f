package io.renbeza.client.meta.process

import io.renbeza.client.meta.dispatch.Capabilities2
import io.renbeza.client.meta.logging.Logger3

/**
 * Creates a new instance with the given log, log level and name.
 */
public fun createLogger(
    log: Logger3? = null,
    logLevel: Int = 2,
    name: String? = null
): Capabilities2<Any?> {
    // All three arguments pass through unchanged. With no arguments, there is no log, the level is
    // 2 and the name is null.
    return Capabilities2<Any?>(log, logLevel, name)
}

/**
 * Used for guard functions.
 */
internal fun (Capabilities2.ActiveState).isNotActive() = this === Capabilities2.ActiveState.NOT_ACTIVE

/**
 * Used for guard functions.
 */
internal fun (Capabilities2.StartState).isNotStarted() = this !== Capabilities2.StartState.STARTED

/**
 * Used for guard functions.
 */
internal fun (Capabilities2<*>).isNotStartedLogger() = currentState().isNotStarted()
