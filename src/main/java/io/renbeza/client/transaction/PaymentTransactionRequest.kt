/*
 * Carries a payment transaction whose amount may be absent and sends every request, abort, success
 * and failure event to the caller's CallerCallback. A failure first goes through BlockingAction's
 * handling and then reaches the caller with any Transaction obtained from it. A success reaches
 * the caller with a null failure.
 */
package io.renbeza.client.transaction

import io.renbeza.client.meta.dispatch.callMethod
import io.renbeza.client.onAbort
import io.renbeza.client.onRequest
import io.renbeza.client.CallerCallback
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnAbort
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Tipping
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.dispatch.BlockingAction

/**
 * Unlike the loyalty request, amount is nullable here and there is no amount handler, and toString
 * prints "late" when no amount is given.
 */
internal class PaymentTransactionRequest(override val amount: Amount?,
                                override val scheme: Scheme?,
                                override val posReferenceNumber: String?,
                                override val storeCard: StoreCard?,
                                override val surcharge: Boolean?,
                                override val tipping: Tipping?,
                                private val callback: CallerCallback<Transaction>,
                                private val requestId: Long?)
    : PaymentTransaction, BlockingAction<Transaction>(), RequestHandlerOnRequest, RequestHandlerOnAbort {

    override fun onAbort(client: Request, aborted: Boolean, failure: Failure?) =
        callback.onAbort(client, aborted, failure)

    override fun onFailure(manager: Manager<*>, client: Request, failure: Failure) {
        super<BlockingAction>.onFailure(manager, client, failure)
        // The caller is notified only after the base failure handling, with the Transaction from
        // failure.get and the failure itself.
        callback.invoke(failure.get(Transaction::class.java), failure)
    }

    override fun onRequest(client: Request) = callback.onRequest(client)

    /**
     * A null second argument signals success to the caller.
     */
    override fun onSuccess(client: Request, result: Transaction) = callback.invoke(result, null)

    /**
     * With every optional field null this yields "amount: late; scheme: default; pos-ref-number:
     * none", and the trailing fields appear only when set.
     */
    override fun toString() =
        callMethod("PaymentTransaction.call", requestId,
            "amount: ${amount ?: "late"}; scheme: ${scheme ?: "default"}; pos-ref-number: ${posReferenceNumber ?: "none"}${storeCard?.let { "; store-card: $it" } ?: ""}${surcharge?.let { "; surcharge: $it" } ?: ""}${tipping?.let { "; tipping: $it" } ?: ""}")

}
