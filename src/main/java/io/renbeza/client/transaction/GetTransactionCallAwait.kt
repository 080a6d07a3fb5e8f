package io.renbeza.client.transaction

import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.dispatch.SuspendAction
import java.util.Locale

/**
 * requestId is required here, unlike in CancelTransactionCall. toString labels the locale as
 * "receipt" and prints "no" when it is null.
 */
internal class GetTransactionCallAwait(override val requestId: String, private val locale: Locale?) :
    SuspendAction<Transaction>(), GetTransaction {

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        onFailure(request, failure)
    }

    override fun toString(): String {
        return stringify(
            "GetTransaction.callAwait",
            "request-id: $requestId; receipt: ${locale ?: "no"}"
        )
    }
}

internal fun transactionAction(requestId: String, locale: Locale?) = GetTransactionCallAwait(requestId, locale)
