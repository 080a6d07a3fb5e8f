package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Receipt
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.PaymentTransaction

/**
 * Payment whose result arrives before the switch back; its local receipt is logged with it.
 */
class PaymentTransactionWithSwitchBackTimeoutAndEarlyResultSamplePayment(
        override val amount: Amount,
        private val logger: Logger,
) : PaymentTransaction {

    override fun onSuccess(request: Request, result: Transaction) {
        logger("Processed payment with early result: %s -> %s: %s", request, result.store, result)
        result.receipt?.also { receipt: Receipt -> logger(receipt.format()) }
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        logger(failure.asFailureException(request), "Could not process payment with early result: $request -> %s", failure)
    }
}
