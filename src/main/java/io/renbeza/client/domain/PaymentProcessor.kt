package io.renbeza.client.domain

/**
 * The processor an [Acquirer] hands transactions to.
 */
interface PaymentProcessor {

    val name: String

    val unknown: Boolean
}

enum class PaymentProcessors(val terminalPrefix: String?) : PaymentProcessor {
    RENBEZA("RZ"),
    OTHER(null);

    override val unknown: Boolean
        get() = false
}
