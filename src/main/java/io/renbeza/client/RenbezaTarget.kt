package io.renbeza.client

/**
 * Which Renbeza app builds a client may talk to.
 */
enum class RenbezaTarget {
    ANY,
    PRODUCTION,
    SANDBOX
}
