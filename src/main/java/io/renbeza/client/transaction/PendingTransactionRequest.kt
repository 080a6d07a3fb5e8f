package io.renbeza.client.transaction

import io.renbeza.client.CallerCallback
import io.renbeza.client.ClientUtil
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnAbort
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.Tier
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.dispatch.ClientUtils

/**
 * Handler for a pending-transaction request that forwards every outcome to the caller's callback.
 */
internal class PendingTransactionRequest(

    override val requestId: String?,

    private val callback: CallerCallback<Transaction>,

    private val requestCode: Long?,

    private val tier: Tier?
) : ProcessPendingTransaction, RequestHandlerOnRequest, RequestHandlerOnAbort {

    override fun onRequest(request: Request) = ClientUtil.onRequest(callback, request)

    override fun onAbort(request: Request, aborted: Boolean, failure: Failure?) =
        ClientUtil.onAbort(callback, request, aborted, failure)

    /**
     * Failures never carry a transaction here, so the callback gets a null result.
     */
    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) =
        callback(null, failure)

    override fun onSuccess(request: Request, result: Transaction) =
        callback(result, null)

    /**
     * A null request id is shown as "first" and a null tier as "no" receipt.
     */
    override fun toString() = ClientUtils.callMethod(this, "ProcessPendingTransaction.call", requestCode,
        "request-id: ${requestId ?: "first"}; receipt: ${tier ?: "no"}")

}
