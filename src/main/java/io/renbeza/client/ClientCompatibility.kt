package io.renbeza.client

/**
 * How far this client supports an action of the Renbeza app, from none to full.
 */
enum class ClientCompatibility {
    NONE,
    PARTIAL,
    FULL
}
