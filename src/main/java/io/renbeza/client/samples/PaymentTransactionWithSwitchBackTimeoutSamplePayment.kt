package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.PaymentTransaction

/**
 * Payment whose request switches back to the POS app after [switchBackTimeout] once complete in Renbeza.
 */
class PaymentTransactionWithSwitchBackTimeoutSamplePayment(
        override val amount: Amount,
        private val logger: Logger,
        private val switchBackTimeout: Long? = null,
) : PaymentTransaction {

    override fun onSuccess(request: Request, result: Transaction) {
        logger("Processed payment with switch back timeout %s: %s -> %s: %s", switchBackTimeout ?: "none", request, result.store, result)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        logger(failure.asFailureException(request), "Could not process payment with switch back timeout ${switchBackTimeout ?: "none"}: $request -> %s", failure)
    }
}
