package io.renbeza.client.meta.process

/**
 * Whether a process is the app's own default process or another one of the app.
 */
enum class Affiliation {
    APP,
    NATIVE
}
