package io.renbeza.client.meta.process

/**
 * Whether a process is the app's own default process or another one of the app.
 */
enum class Affiliation {
    APP,
    NATIVE;

    /** A process derived from another one is never the app's default process. */
    fun derived(): Affiliation = NATIVE
}
