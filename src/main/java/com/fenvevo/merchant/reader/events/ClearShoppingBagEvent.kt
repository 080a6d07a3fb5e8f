/*
 * Event carrying the reason the shopping bag should be cleared.
 */
package com.fenvevo.merchant.reader.events

data class ClearShoppingBagEvent(
    val type: ClearShoppingBagReason,
)
