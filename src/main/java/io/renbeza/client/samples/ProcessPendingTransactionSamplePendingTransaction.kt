package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.ProcessPendingTransaction

/**
 * Finishes the pending transaction with [requestId], or the first pending one when null.
 */
class ProcessPendingTransactionSamplePendingTransaction(
        override val requestId: String?,
        private val logger: Logger,
) : ProcessPendingTransaction {

    override fun onSuccess(request: Request, result: Transaction) {
        logger("Processed pending transaction: %s -> %s: %s -> %s", request, result.store, result.state, result)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        logger(failure.asFailureException(request), "Could not process pending transaction ${requestId ?: "(first pending)"}: $request -> %s", failure)
    }
}
