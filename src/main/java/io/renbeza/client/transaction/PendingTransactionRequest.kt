/*
 * Adapts a caller's callback into a handler for a pending-transaction request. Request and abort
 * events go to the callback unchanged. Completion is reported as one callback call that carries
 * either a result or a failure, never both.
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
import io.renbeza.client.Tier
import io.renbeza.client.domain.Transaction

internal class PendingTransactionRequest(

    override val requestId: String?,

    private val callback: CallerCallback<Transaction>,

    private val requestCode: Long?,

    private val tier: Tier?
) : ProcessPendingTransaction, RequestHandlerOnRequest, RequestHandlerOnAbort {

    override fun onRequest(request: Request) = callback.onRequest(request)

    override fun onAbort(request: Request, aborted: Boolean, failure: Failure?) =
        callback.onAbort(request, aborted, failure)

    /**
     * A failure always reports a null transaction, so callers never get a partial result from this
     * path.
     */
    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) =
        callback(null, failure)

    override fun onSuccess(request: Request, result: Transaction) =
        callback(result, null)

    /**
     * A null requestId appears as "first" and a null tier as "no" in the logged description.
     */
    override fun toString() = callMethod("ProcessPendingTransaction.call", requestCode,
        "request-id: ${requestId ?: "first"}; receipt: ${tier ?: "no"}")

}
