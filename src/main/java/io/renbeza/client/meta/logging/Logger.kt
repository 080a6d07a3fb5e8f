package io.renbeza.client.meta.logging

/**
 * The SDK's internal logger, see [Logger3].
 */
typealias Logger = Logger3
