package io.renbeza.client

/**
 * How long a connection to the Renbeza app is kept alive without requests.
 */
enum class ClientStickiness {
    NONE,
    LOW,
    MEDIUM,
    HIGH,
    MAXIMUM
}
