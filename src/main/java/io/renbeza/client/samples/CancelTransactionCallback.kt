/*
 * Logs how a cancellation turns out. On success it logs the request, the transaction's store and
 * the transaction. On failure it logs the failure as an exception, with a message that names the
 * request.
 */
package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.CancelTransaction

class CancelTransactionCallback(
        override val requestId: String?,
        val logger   : Logger,
) : CancelTransaction {

    override fun onSuccess(request: Request, result: Transaction) {
        logger("Processed cancellation: %s -> %s: %s", request, result.store, result)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        // Only failure is passed as a format argument, because the request is already written into
        // the message text.
        logger(failure.asFailureException(request),
            if (request == null) "Could not get request id for cancellation: %s"
            else "Could not process cancellation: $request -> %s",
            failure
        )
    }
}
