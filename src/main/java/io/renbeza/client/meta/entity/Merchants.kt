package io.renbeza.client.meta.entity

import io.renbeza.client.meta.acquirer.StoreImpl

internal object Merchants {
    /** A merchant whose store requires the PIN for every card is restricted. */
    fun isRestricted(merchant: StoreImpl) = merchant.requirePin
}
