/*
 * Logs the outcome of a payment that carries a batch type, through a PaymentTransaction whose
 * amount and optional scheme are given at construction. On failure it logs a message together with
 * the exception built from the failure. On success it picks one of five messages by comparing the
 * requested scheme with the scheme reported on the result, and puts the batch type first in each.
 */
package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.BatchType
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.PaymentTransaction

class BatchTypePayment(

        override val amount: Amount,

        override val scheme: Scheme?,

        private val logger: Logger,

        private val batchType: BatchType?

) : PaymentTransaction {

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        // Picks the template by whether request is null; the second one builds the request into
        // the text and leaves one %s for the failure.
        val what = if (request == null) "Could not get request id for payment: %s" else "Could not process payment: $request -> %s"
        // The exception comes first, then the template and its single argument.
        logger.invoke(failure.asFailureException(request), what, failure)
    }

    override fun onSuccess(request: Request, result: Transaction) {
        // The requested scheme picks the branch: null means none was asked for, NO_SCHEME means
        // none was asked for explicitly, and any other value was named by the caller.
        when (this.scheme) {
            // With no requested scheme, a non-null result.scheme is logged as the default scheme.
            null -> when (result.scheme) {
                null -> logger.invoke("Processed payment with batch type %s and no scheme (no default): %s -> %s: %s", batchType, request, result.store, result)
                else -> logger.invoke("Processed payment with batch type %s and default scheme: %s -> %s: %s -> %s", batchType, request, result.store, result.scheme, result)
            }
            // For example, if NO_SCHEME was asked for but the result still reports a scheme, the
            // message says no scheme was ignored.
            Scheme.NO_SCHEME -> when (result.scheme) {
                null -> logger.invoke("Processed payment with batch type %s and no scheme: %s -> %s: %s", batchType, request, result.store, result)
                else -> logger.invoke("Processed payment with batch type %s and default scheme (ignored no scheme): %s -> %s: %s -> %s", batchType, request, result.store, result.scheme, result)
            }
            else -> logger.invoke("Processed payment with batch type %s and specified scheme: %s -> %s: %s -> %s", batchType, request, result.store, result.scheme, result)
        }
    }

}
