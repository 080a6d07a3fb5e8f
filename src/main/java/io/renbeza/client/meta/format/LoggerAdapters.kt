package io.renbeza.client.meta.format

import io.renbeza.client.meta.dispatch.RenbezaClient
import io.renbeza.client.meta.logging.Loggable

/**
 * Each call creates a new LogManager for this client.
 */
fun RenbezaClient.asLogger(): Loggable = LogManager(this)
