package io.renbeza.client.meta.request

import io.renbeza.client.Action
import io.renbeza.client.ActionDelegate
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Tipping
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.dispatch.DelegatingActionHandler
import io.renbeza.client.transaction.LoyaltyTransaction
import io.renbeza.client.transaction.StoreCard

/**
 * Delegate class to in turn dispatch a loyalty-transaction request. Data is taken from the delegate's arguments, and results and failures are passed
 * on to the delegate.
 */
internal class LoyaltyTransactionRequest(delegate: ActionDelegate) : DelegatingActionHandler<Transaction>(delegate), LoyaltyTransaction {

    /**
     * Read once at construction, so later changes on the delegate are not seen by this request.
     */
    override val processingUpdates: Boolean = delegate.processingUpdates

    override val earlyResult: Boolean = delegate.earlyResult

    /**
     * amount is non-null, so an absent first argument falls back to defaultAmount.
     */
    override val amount: Amount = delegate.arg1(Amount::class.java, false) ?: defaultAmount

    /**
     * Arguments 2 to 6 are optional and map by position, each null when not given.
     */
    override val scheme: Scheme? = delegate.arg2(Scheme::class.java)

    override val posReferenceNumber: String? = delegate.arg3(String::class.java)

    override val storeCard: StoreCard? = delegate.arg4(StoreCard::class.java)

    override val surcharge: Boolean? = delegate.arg5(Boolean::class.java)

    override val tipping: Tipping? = delegate.arg6(Tipping::class.java)

    // handle incoming messages

    fun dispatchResult(request: Request, result: Transaction?, failure: Failure?) {
        // Same path as onResult, but the result is already typed.
        delegate.callOnResult(request, result, failure)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        delegate.callOnFailure(manager, request, failure)
    }

    override fun onResult(request: Request, result: Transaction?, failure: Failure?) {
        // The cast accepts only a Transaction or null; any other result type throws
        // ClassCastException.
        delegate.callOnResult(request, result as Transaction?, failure)
    }

    // dispatch callbacks

    override fun onAmount(request: Request, response: LoyaltyToken, callback: Action.Callback<Amount>) {
        // The loyalty token is passed as the response, and the amount callback goes to
        // dispatchCallback.
        dispatchCallback(request, response, callback)
    }

}
