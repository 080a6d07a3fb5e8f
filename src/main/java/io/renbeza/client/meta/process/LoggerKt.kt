package io.renbeza.client.meta.process

import io.renbeza.client.meta.dispatch.RunGateState
import io.renbeza.client.meta.logging.Logger

/**
 * Creates a new instance with the given log, log level and name.
 */
public fun createRunGateState(
    log: Logger? = null,
    logLevel: Int = 2,
    name: String? = null
): RunGateState<Any?> {
    // All three arguments pass through unchanged. With no arguments, there is no log, the level is
    // 2 and the name is null.
    return RunGateState<Any?>(log, logLevel, name)
}

/**
 * Used for guard functions.
 */
internal fun (RunGateState.ActiveState).isNotActive() = this === RunGateState.ActiveState.NOT_ACTIVE

/**
 * Used for guard functions.
 */
internal fun (RunGateState.StartState).isNotStarted() = this !== RunGateState.StartState.STARTED

/**
 * Used for guard functions.
 */
internal fun (RunGateState<*>).isNotStartedLogger() = currentState().isNotStarted()
