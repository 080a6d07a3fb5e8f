/*
 * Adapts an ActionDelegate into a RefundTransaction. Amount, scheme and POS reference come from
 * argument positions 1 to 3, which is the same layout PaymentAction uses for those fields. The
 * refund reads nothing past position 3. Every value is captured at construction, and result and
 * failure callbacks forward directly to the delegate.
 */
package io.renbeza.client.meta.request

import io.renbeza.client.ActionDelegate
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.dispatch.DelegatingActionHandler
import io.renbeza.client.transaction.RefundTransaction

class RefundAction(delegate: ActionDelegate) : DelegatingActionHandler<Transaction>(delegate), RefundTransaction {
    override val processingUpdates: Boolean = delegate.processingUpdates
    override val earlyResult: Boolean = delegate.earlyResult
    override val amount: Amount? = delegate.arg1(Amount::class.java)

    override val scheme: Scheme? = delegate.arg2(Scheme::class.java)

    override val posReferenceNumber: String? = delegate.arg3(String::class.java)

    /**
     * This does the same forwarding as onResult, but it can be called directly by code that is not
     * acting as the handler.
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
