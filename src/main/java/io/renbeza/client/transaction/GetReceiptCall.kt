/*
 * Connects a receipt lookup to the caller's callback with no base action in between. Success
 * delivers the receipt with a null failure. Failure delivers a null receipt with the failure.
 * Request notifications pass straight through.
 */
package io.renbeza.client.transaction

import io.renbeza.client.meta.dispatch.callMethod
import io.renbeza.client.onRequest
import io.renbeza.client.CallerCallback
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.domain.Receipt
import java.util.Locale

class GetReceiptCall(
        private val requestIdArg      : String?,
        private val callback          : CallerCallback<Receipt>,
        private val timeout           : Long?,
        private val locale            : Locale?)
    : GetReceipt,
        RequestHandlerOnRequest
{
    // The constructor id is exposed unchanged, so a null id stays null.
    override val requestId : String? = requestIdArg

    // The manager and request are ignored, and only the failure reaches the caller.
    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        callback.invoke(null, failure)
    }

    override fun onRequest(request: Request) {
        callback.onRequest(request)
    }

    override fun onSuccess(request: Request, result: Receipt) = callback.invoke(result, null)

    // Unlike the locale, a null request id is printed as it is, giving "request-id: null".
    override fun toString() = callMethod("GetReceipt.call", timeout,
            "request-id: ${requestIdArg}; locale: ${locale ?: "default"}")
}
