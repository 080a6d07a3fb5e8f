/*
 * Adapts a cancel-transaction request to the caller's single CallerCallback. Request, success and
 * failure events arrive from the dispatch side and each is passed on to that callback. Failures go
 * to the BlockingAction base first and only then to the callback.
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
import io.renbeza.client.meta.dispatch.BlockingAction
import java.util.Locale

internal class CancelTransactionCall(
        private val requestIdArg      : String?,
        private val callback          : CallerCallback<Transaction>,
        private val timeout           : Long?,
        private val locale            : Locale?)
    : BlockingAction<Transaction>(),
        CancelTransaction,
        RequestHandlerOnRequest
{
    override val requestId : String? = requestIdArg

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        // The base handler runs before the callback, so the caller hears of the failure only after
        // BlockingAction has processed it.
        super<BlockingAction>.onFailure(manager, request, failure)
        // Hand over whatever transaction the failure still carries
        callback.invoke(failure.get(Transaction::class.java), failure)
    }

    override fun onRequest(request: Request) {
        callback.onRequest(request)
    }

    // Success passes a null failure, so the callback can tell the outcome by which argument is
    // null.
    override fun onSuccess(request: Request, result: Transaction) = callback.invoke(result, null)

    // "latest" and "default" appear only in this text for null values; requestId itself stays
    // null.
    override fun toString() = callMethod("CancelTransaction.call", timeout,
            "request-id: ${requestIdArg ?: "latest"}; locale: ${locale ?: "default"}")
}
