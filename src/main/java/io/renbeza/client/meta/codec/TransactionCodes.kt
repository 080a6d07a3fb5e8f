package io.renbeza.client.meta.codec

/** The code of each transaction action in the transaction module. */
object TransactionCodes {

    // equals TransactionManagerImpl.concurrency, the key its receiver is registered under
    const val MODULE = 10

    // 5 and 6 are each module's request and abort (MessageKind)
    enum class TransactionCodeSet(val code: Int) {
        PAYMENT_TRANSACTION(1),
        LOYALTY_TRANSACTION(2),
        REFUND_TRANSACTION(3),
        GET_TRANSACTION(4),
        GET_RECEIPT(11),
        GET_TRANSACTIONS(12),
        GET_BATCHES(7),
        CANCEL_TRANSACTION(8),
        PROCESS_PENDING_TRANSACTION(9),
        LOYALTY_TOKEN(10)
    }
}
