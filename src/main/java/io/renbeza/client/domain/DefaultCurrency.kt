package io.renbeza.client.domain

import java.util.Currency

/**
 * Supplies the currency to use when a code cannot be resolved.
 */
fun interface DefaultCurrency {

    operator fun invoke(): Currency?
}
