package io.renbeza.client.domain

/**
 * The state of a [Transaction]; [final] states do not change any more.
 */
interface TransactionState {

    val name: String

    val unknown: Boolean

    val final: Boolean
}

enum class TransactionStates(override val final: Boolean) : TransactionState {
    PROCESSING(false),
    COMPLETED(true),
    DECLINED(true),
    CANCELLED(true),
    FAILED(true);

    override val unknown: Boolean
        get() = false
}
