package io.renbeza.client.domain

/**
 * The acquirer of a transaction, and its [processor].
 */
interface Acquirer {

    val id: String

    val name: String

    val processor: PaymentProcessor
}
