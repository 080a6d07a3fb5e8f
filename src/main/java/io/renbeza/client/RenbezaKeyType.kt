package io.renbeza.client

/**
 * The use of a [RenbezaKey], see [RenbezaKeyTypes] for the known ones.
 */
interface RenbezaKeyType {

    val name: String

    val unknown: Boolean
}

enum class RenbezaKeyTypes : RenbezaKeyType {
    PASSWORD;

    override val unknown: Boolean
        get() = false
}
