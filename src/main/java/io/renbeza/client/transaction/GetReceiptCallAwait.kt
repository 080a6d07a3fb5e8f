package io.renbeza.client.transaction

import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Receipt
import io.renbeza.client.meta.dispatch.SuspendAction
import java.util.Locale

internal class GetReceiptCallAwait(override val requestId: String, private val locale: Locale?) :
    SuspendAction<Receipt>(), GetReceipt {

    /**
     * The manager argument is not used. The failure is forwarded to the two-argument onFailure
     * with the same request.
     */
    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        onFailure(request, failure)
    }

    override fun toString(): String {
        return stringify(
            "GetReceipt.callAwait",
            "request-id: $requestId; locale: ${locale ?: "default"}"
        )
    }
}

internal fun receiptAction(requestId: String, locale: Locale?) = GetReceiptCallAwait(requestId, locale)
