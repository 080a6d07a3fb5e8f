package io.renbeza.client.meta.request

import io.renbeza.client.ActionDelegate
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.dispatch.DelegatingActionHandler
import io.renbeza.client.transaction.GetTransaction

/**
 * Delegate class to in turn dispatch a get-transaction request. Data is taken from the delegate's arguments, and failures are passed on to the
 * delegate.
 */
internal class GetTransactionRequest(delegate: ActionDelegate) : DelegatingActionHandler<Transaction>(delegate), GetTransaction {

    /**
     * requestId is non-null, so an absent first argument becomes a readable placeholder string
     * rather than null.
     */
    override val requestId: String = delegate.arg1(String::class.java, false) ?: "missing transaction request id"

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        delegate.callOnFailure(manager, request, failure)
    }

}
