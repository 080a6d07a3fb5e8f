/*
 * Forwards a transaction lookup's request, success and failure events to one callback typed
 * CallerCallback<Transaction?>. No base class takes part, so each event goes only to that
 * callback.
 */
package io.renbeza.client.transaction

import io.renbeza.client.meta.dispatch.callMethod
import io.renbeza.client.onRequest
import io.renbeza.client.CallerCallback
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.domain.Transaction
import java.util.Locale

class GetTransactionCall(
        private val requestIdArg      : String?,
        private val callback          : CallerCallback<Transaction?>,
        private val timeout           : Long?,
        private val locale            : Locale?)
    : GetTransaction,
        RequestHandlerOnRequest
{
    override val requestId : String? = requestIdArg

    // Any transaction the failure might carry is dropped here, whereas the cancel call passes it
    // on.
    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        callback.invoke(null, failure)
    }

    override fun onRequest(request: Request) {
        callback.onRequest(request)
    }

    // The result type is non-null, so a null first callback argument marks a failure.
    override fun onSuccess(request: Request, result: Transaction) = callback.invoke(result, null)

    // A null request id is printed as "null", and a null locale as "no".
    override fun toString() = callMethod("GetTransaction.call", timeout,
            "request-id: $requestIdArg; receipt: ${locale ?: "no"}")
}
