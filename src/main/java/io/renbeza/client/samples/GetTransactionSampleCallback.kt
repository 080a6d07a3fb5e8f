/*
 * Logs the outcome of looking up one transaction: a failure is logged with an exception built from
 * the failure and the request, and a success is logged with the request, the transaction and its
 * acquirer's processor.
 */
package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.GetTransaction

class GetTransactionSampleCallback(
    override val requestId: String,
    private val logger: Logger
) : GetTransaction {

    override fun onFailure(operation: Manager<*>, request: Request, failure: Failure) {
        val message = if (request == null) "Could not get request id for get transaction: %s" else "Could not get transaction: $request -> %s"
        logger(failure.asFailureException(request), message, failure)
    }

    override fun onSuccess(request: Request, result: Transaction) {
        if (result != null) {
            // A missing acquirer or a missing processor is logged as the text unknown.
            logger("Got transaction processed by %s processor: %s -> %s", result.acquirer?.processor ?: "unknown", request, result)
        } else {
            logger("No such transaction: %s", request)
        }
    }

}
