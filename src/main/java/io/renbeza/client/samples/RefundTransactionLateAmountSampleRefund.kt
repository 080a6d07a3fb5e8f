/*
 * Logs the result of a refund, taking the scheme at construction, while amount is a mutable
 * property that starts null and can be set later. Failures are logged through the logger's
 * overload that takes an exception built from the failure and request, and successes through its
 * format-only overload.
 */
package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.RefundTransaction

class RefundTransactionLateAmountSampleRefund(override val scheme: Scheme?, private val logger: Logger) : RefundTransaction {

    //<snippet>
    override var amount: Amount? = null
    //</snippet>

    //<snippet>
    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        if (request == null) {
            logger(failure.asFailureException(request), "Could not get request id for refund: %s", failure)
        } else {
            logger(failure.asFailureException(request), "Could not process refund: $request -> %s", failure)
        }
    }
    //</snippet>

    //<snippet>
    override fun onSuccess(request: Request, transaction: Transaction) {
        // Four %s placeholders take the request, store, amount and whole transaction in that
        // order.
        logger("Processed refund: %s -> %s: %s -> %s", request, transaction.store, transaction.amount, transaction)
    }
    //</snippet>

}
