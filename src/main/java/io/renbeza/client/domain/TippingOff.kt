package io.renbeza.client.domain

/**
 * Tipping option which offers the customer no options.
 */
object TippingOff : Tipping(null, null) {
    /**
     * There is a single instance, so identity suffices.
     */
    override fun equals(other: Any?) = this === other
    override fun hashCode() = name.hashCode()
}
