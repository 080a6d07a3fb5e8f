package io.renbeza.client

/**
 * Has a [Logger] for its messages.
 */
interface LogProvider {

    val log: Logger
}
