package io.renbeza.client.meta.request

import io.renbeza.client.ActionDelegate
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.dispatch.DelegatingActionHandler
import io.renbeza.client.transaction.CancelTransaction

/**
 * Delegate class to in turn dispatch a cancel-transaction request. Data is taken from the delegate's arguments, and failures are passed on to the
 * delegate.
 */
internal class CancelTransactionRequest(delegate: ActionDelegate) : DelegatingActionHandler<Transaction>(delegate), CancelTransaction {

    /**
     * This requestId may stay null when the argument is absent, unlike the get-transaction and
     * get-receipt requests, which substitute a placeholder.
     */
    override val requestId: String? = delegate.arg1(String::class.java, true)

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        delegate.callOnFailure(manager, request, failure)
    }

    override fun onResult(request: Request, result: Transaction?, failure: Failure?) = super<DelegatingActionHandler>.onResult(request, result, failure)

}
