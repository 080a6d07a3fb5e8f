/*
 * Carries a loyalty transaction with a fixed amount and sends request, abort, success and failure
 * events to the caller's CallerCallback. Amount lookups for a loyalty token go to a separate
 * handler instead. On failure, BlockingAction's handling runs first, then the callback receives
 * the Transaction obtained from the failure together with that failure. On success the callback
 * gets the result and a null failure, so a null second argument marks success.
 */
package io.renbeza.client.transaction

import io.renbeza.client.meta.dispatch.callMethod
import io.renbeza.client.onAbort
import io.renbeza.client.onRequest
import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnAbort
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Tipping
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.ShortLived
import io.renbeza.client.meta.dispatch.BlockingAction

internal class LoyaltyTransactionRequest(override val amount: Amount,
                                override val scheme: Scheme?,
                                override val posReferenceNumber: String?,
                                override val storeCard: StoreCard?,
                                override val surcharge: Boolean?,
                                override val tipping: Tipping?,
                                private val callback: CallerCallback<Transaction>,
                                private val amountHandler: LoyaltyTransactionOnAmount,
                                private val requestId: Long?)
    : LoyaltyTransaction, BlockingAction<Transaction>(), RequestHandlerOnRequest, RequestHandlerOnAbort {

    // Delegates the amount lookup for the loyalty token to the caller's handler
    override fun onAmount(client: Request, @ShortLived token: LoyaltyToken, callback: Action.Callback<Amount>) {
        // The token and callback are passed on unchanged, and the handler answers through the
        // callback rather than by returning a value.
        amountHandler.onAmount(client, token, callback)
    }

    //=========================================================================
    // RequestHandlerOnAbort

    override fun onAbort(client: Request, aborted: Boolean, failure: Failure?) {
        // The abort flag and the optional failure go straight to the caller without passing
        // through BlockingAction.
        callback.onAbort(client, aborted, failure)
    }

    override fun onFailure(manager: Manager<*>, client: Request, failure: Failure) {
        super<BlockingAction>.onFailure(manager, client, failure)
        // The caller gets the Transaction that failure.get yields for that class alongside the
        // failure itself, after the blocking base has handled it.
        callback.invoke(failure.get(Transaction::class.java), failure)
    }

    //=========================================================================
    // RequestHandlerOnRequest

    override fun onRequest(client: Request) = callback.onRequest(client)

    /**
     * A null failure argument is how the caller tells this success apart from the failure path.
     */
    override fun onSuccess(client: Request, result: Transaction) = callback.invoke(result, null)

    /**
     * Amount is always present, and store card, surcharge and tipping are appended only when
     * non-null, e.g. "amount: X; scheme: default; pos-ref-number: none; surcharge: true".
     */
    override fun toString() =
        callMethod("LoyaltyTransaction.call", requestId,
            "amount: $amount; scheme: ${scheme ?: "default"}; pos-ref-number: ${posReferenceNumber ?: "none"}${storeCard?.let { "; store-card: $it" } ?: ""}${surcharge?.let { "; surcharge: $it" } ?: ""}${tipping?.let { "; tipping: $it" } ?: ""}")

}
