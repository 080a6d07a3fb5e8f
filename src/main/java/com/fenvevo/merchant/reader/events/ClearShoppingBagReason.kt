package com.fenvevo.merchant.reader.events

/** Why the order pad is emptied. */
enum class ClearShoppingBagReason {
    PAYMENT_SUCCESSFUL,
    PAYMENT_CANCELLED,
}
