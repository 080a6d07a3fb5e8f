package io.renbeza.client

/**
 * The kind of app a [RenbezaTargetApp] names.
 */
enum class RenbezaApp {
    RENBEZA_IO,
    WHITE_LABEL,
    THIRD_PARTY
}
