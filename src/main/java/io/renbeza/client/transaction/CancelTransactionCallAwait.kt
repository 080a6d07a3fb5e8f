package io.renbeza.client.transaction

import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.dispatch.SuspendAction
import java.util.Locale

/**
 * A null requestId is allowed here and prints as "latest" in toString. A null locale prints as
 * "default".
 */
internal class CancelTransactionCallAwait(override val requestId: String?, private val locale: Locale?) :
    SuspendAction<Transaction>(), CancelTransaction {

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        onFailure(request, failure)
    }

    override fun toString(): String {
        return stringify(
            "CancelTransaction.callAwait",
            "request-id: ${requestId ?: "latest"}; locale: ${locale ?: "default"}"
        )
    }
}

internal fun cancelAction(requestId: String?, locale: Locale?) = CancelTransactionCallAwait(requestId, locale)
