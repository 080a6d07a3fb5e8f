package io.renbeza.client.meta.format2

import io.renbeza.client.meta.receipt.State

/** The transaction status a receipt row may be limited to. */
enum class TransactionStatus : State.Negatable {
    UNKNOWN,
    PROCESSING,
    COMPLETED,
    DECLINED,
    REJECTED,
    CANCELLED,
    FAILED;

    override fun isNegated() = false
}
