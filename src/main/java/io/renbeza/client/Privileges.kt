package io.renbeza.client

/**
 * The known privileges; their order is the order of [meta.Require] checks.
 */
enum class Privileges : Privilege {
    PURCHASE,
    PURCHASE_LATE_AMOUNT,
    REFUND,
    REFUND_LATE_AMOUNT,
    STORE_CARD,
    CANCELLATION,
    GET_TRANSACTIONS,
    GET_TRANSACTIONS_REMOTE,
    LOGIN,
    CONFIG,
    CONFIG_ADMIN,
    CONFIG_ADMIN_REMOTE;

    override val unknown: Boolean
        get() = false
}
