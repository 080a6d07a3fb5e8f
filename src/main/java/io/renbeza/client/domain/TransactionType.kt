package io.renbeza.client.domain

/**
 * The kind of a [Transaction].
 */
interface TransactionType {

    val name: String

    val unknown: Boolean
}

enum class TransactionTypes : TransactionType {
    PURCHASE,
    REFUND;

    override val unknown: Boolean
        get() = false
}
