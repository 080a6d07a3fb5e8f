package io.renbeza.client.domain

/**
 * The provider that issued a [CardToken].
 */
interface PaymentServiceProvider {

    val id: String

    val name: String?
}
