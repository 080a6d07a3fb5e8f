package io.renbeza.client

/**
 * Where a request, failure or entity originates: this app (LOCAL) or the Renbeza app (REMOTE).
 */
enum class Tier {
    LOCAL,
    REMOTE;

    val local: Boolean
        get() = this == LOCAL
}
