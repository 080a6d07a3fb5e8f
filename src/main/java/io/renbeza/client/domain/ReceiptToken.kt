package io.renbeza.client.domain

/**
 * Identifies the card of a transaction on its receipt.
 */
interface ReceiptToken {

    val token: String

    val scheme: Scheme
}
