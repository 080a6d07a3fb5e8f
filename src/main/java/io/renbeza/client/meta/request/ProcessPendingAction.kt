/*
 * Adapts an ActionDelegate into a ProcessPendingTransaction. The processing flags and the single
 * request id are copied from the delegate at construction. Results and failures are forwarded
 * unchanged to the delegate's callbacks.
 */
package io.renbeza.client.meta.request

import io.renbeza.client.ActionDelegate
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.dispatch.DelegatingActionHandler
import io.renbeza.client.transaction.ProcessPendingTransaction

class ProcessPendingAction(delegate: ActionDelegate) : DelegatingActionHandler<Transaction>(delegate), ProcessPendingTransaction {

    override val processingUpdates: Boolean = delegate.processingUpdates
    override val earlyResult: Boolean = delegate.earlyResult

    /**
     * Position 1; null selects the first pending transaction.
     */
    override val requestId: String? = delegate.arg1(String::class.java)

    /**
     * Delivers the result through the delegate exactly as onResult does. Use this when reporting
     * from outside the handler callbacks.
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
