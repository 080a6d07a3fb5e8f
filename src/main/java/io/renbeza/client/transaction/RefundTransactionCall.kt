/*
 * Builds the refund action. refundAction wraps an optional amount, scheme and POS reference number
 * in a private call object exposed through RefundTransaction as a SuspendAction yielding a
 * Transaction.
 */
package io.renbeza.client.transaction

import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.dispatch.SuspendAction

private class RefundTransactionCall(override val amount: Amount?,
                                    override val scheme: Scheme?,
                                    override val posReferenceNumber: String?) : SuspendAction<Transaction>(), RefundTransaction {

    /**
     * Drops the manager and forwards to the two-argument onFailure overload.
     */
    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) =
        onFailure(request, failure)

    override fun toString(): String {
        // Each null field gets a placeholder, so a call with no amount, scheme or reference prints
        // amount: late; scheme: default; pos-ref-num: none.
        val amount = amount ?: "late"
        val scheme = scheme ?: "default"
        val posReferenceNumber = posReferenceNumber ?: "none"
        return stringify("RefundTransaction.callAwait", "amount: $amount; scheme: $scheme; pos-ref-num: $posReferenceNumber")
    }

}

internal fun refundAction(amount: Amount?, scheme: Scheme?, posReferenceNumber: String?): SuspendAction<Transaction> = RefundTransactionCall(amount, scheme, posReferenceNumber)
