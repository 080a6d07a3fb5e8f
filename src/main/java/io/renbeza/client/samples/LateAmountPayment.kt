/*
 * Logs the outcome of a PaymentTransaction whose scheme is fixed at construction, while its amount
 * is a mutable property that starts out empty. Failures are logged with an exception built from
 * the failure, and successes with the request, store, amount and result.
 */
package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.PaymentTransaction

class LateAmountPayment(

        override val scheme: Scheme?,

        private val logger: Logger

) : PaymentTransaction {

    /**
     * A var starting at null, so the amount can be assigned after construction.
     */
    override var amount: Amount? = null

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        val what = if (request == null) "Could not get request id for payment: %s" else "Could not process payment: $request -> %s"
        logger.invoke(failure.asFailureException(request), what, failure)
    }

    override fun onSuccess(request: Request, result: Transaction) {
        // Logs result.amount, not the field, since the field may still be null.
        logger.invoke("Processed payment: %s -> %s: %s -> %s", request, result.store, result.amount, result)
    }

}
