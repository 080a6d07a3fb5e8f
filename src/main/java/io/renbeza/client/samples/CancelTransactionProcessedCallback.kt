/*
 * Logs how a cancellation tied to a Processed value turns out. The callback takes its request id
 * from that value and appends the value to every success and failure message.
 */
package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Processed
import io.renbeza.client.Request
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.CancelTransaction

class CancelTransactionProcessedCallback(
        val processed: Processed,
        val logger   : Logger,
) : CancelTransaction {

    /**
     * Copied once when the callback is built, not read from processed each time it is used.
     */
    override val requestId: String = processed.requestId

    override fun onSuccess(request: Request, result: Transaction) {
        logger("Processed cancellation: %s -> %s: %s -> %s", request, result.store, result, processed)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        // Two format arguments fill the two placeholders: failure first, then processed.
        logger(failure.asFailureException(request),
            if (request == null) "Could not get request id for cancellation: %s -> %s"
            else "Could not process cancellation: $request -> %s: %s",
            failure, processed
        )
    }
}
