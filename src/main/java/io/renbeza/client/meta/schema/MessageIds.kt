package io.renbeza.client.meta.schema

import io.renbeza.client.meta.codec.TransactionCodes
import io.renbeza.client.meta.codec.TransactionCodes.TransactionCodeSet
import io.renbeza.client.meta.protocol.MessageId

/** The message id of each transaction action. */
object MessageIds {
    private fun of(code: TransactionCodeSet) = MessageId(code.code, TransactionCodes.MODULE)

    val payment = of(TransactionCodeSet.PAYMENT_TRANSACTION)
    val loyalty = of(TransactionCodeSet.LOYALTY_TRANSACTION)
    val loyaltyToken = of(TransactionCodeSet.LOYALTY_TOKEN)
    val refund = of(TransactionCodeSet.REFUND_TRANSACTION)
    val transaction = of(TransactionCodeSet.GET_TRANSACTION)
    val receipt = of(TransactionCodeSet.GET_RECEIPT)
    val transactions = of(TransactionCodeSet.GET_TRANSACTIONS)
    val batches = of(TransactionCodeSet.GET_BATCHES)
    val cancel = of(TransactionCodeSet.CANCEL_TRANSACTION)
    val pending = of(TransactionCodeSet.PROCESS_PENDING_TRANSACTION)
}
