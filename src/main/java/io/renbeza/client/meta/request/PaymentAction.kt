/*
 * Adapts an ActionDelegate into a PaymentTransaction. The processing flags and the six payment
 * fields are read from the delegate once, when the object is built. Both result and failure
 * callbacks pass straight through to the delegate, so this class keeps no result state of its own.
 */
package io.renbeza.client.meta.request

import io.renbeza.client.ActionDelegate
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Tipping
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.dispatch.DelegatingActionHandler
import io.renbeza.client.transaction.PaymentTransaction
import io.renbeza.client.transaction.StoreCard

class PaymentAction(delegate: ActionDelegate) : DelegatingActionHandler<Transaction>(delegate), PaymentTransaction {

    override val processingUpdates: Boolean = delegate.processingUpdates
    override val earlyResult: Boolean = delegate.earlyResult

    /**
     * Positions 1 to 6 of the delegate's arguments are fetched by class. Any of them may be null,
     * and the result is exposed as is.
     */
    override val amount: Amount? = delegate.arg1(Amount::class.java)
    override val scheme: Scheme? = delegate.arg2(Scheme::class.java)
    override val posReferenceNumber: String? = delegate.arg3(String::class.java)
    override val storeCard: StoreCard? = delegate.arg4(StoreCard::class.java)
    override val surcharge: Boolean? = delegate.arg5(Boolean::class.java)
    override val tipping: Tipping? = delegate.arg6(Tipping::class.java)

    /**
     * This public twin of onResult gives callers outside the handler path a way to report an
     * outcome through the same delegate callback.
     */
    fun notifyResult(request: Request, result: Transaction?, failure: Failure?) {
        delegate.callOnResult(request, result, failure)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        delegate.callOnFailure(manager, request, failure)
    }

    override fun onResult(request: Request, result: Transaction?, failure: Failure?) {
        delegate.callOnResult(request, result, failure)
    }

}
