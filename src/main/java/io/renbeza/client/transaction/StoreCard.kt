package io.renbeza.client.transaction

/**
 * Whether a payment stores the card for later use: always, never, or only while the card holder does not cancel it.
 */
enum class StoreCard {
    YES,
    NO,
    YES_OR_CANCEL
}
