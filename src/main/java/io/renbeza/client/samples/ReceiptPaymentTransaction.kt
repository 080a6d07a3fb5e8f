/*
 * Logs a payment's result together with its localised receipt, on both success and failure. On
 * success the receipt comes straight from the returned Transaction. On failure the code asks the
 * Failure for a Transaction with failure.get, so a receipt can still be printed for a payment that
 * did not go through. scheme is only passed on through the PaymentTransaction override.
 */
package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Receipt
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.PaymentTransaction

/**
 * A payment transaction that logs the localised receipt of the processed payment.
 */
class ReceiptPaymentTransaction(
        override val amount: Amount,
        override val scheme: Scheme?,
        private val logger: Logger
) : PaymentTransaction {

    override fun onSuccess(request: Request, result: Transaction) {
        logger("Processed payment with localised receipt: %s -> %s: %s", request, result.store, result)
        // The receipt is optional: when it is null only the summary line above is logged.
        result.receipt?.also { receipt: Receipt ->
            logger("Receipt locale: %s -> %s", receipt.requestId, receipt.locale)
            // The text produced by format() is logged as one separate message after the locale
            // line.
            logger(receipt.format())
        }
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        // The null branch logs a failure to obtain a request id; the other branch puts the request
        // into the message.
        when (request) {
            null -> logger(failure.asFailureException(request), "Could not get request id for payment: %s", failure)
            else -> logger(failure.asFailureException(request), "Could not process payment: $request -> %s", failure)
        }
        // Nothing more is logged when the failure holds no Transaction or that transaction has no
        // receipt.
        failure.get(Transaction::class.java)?.receipt?.also { receipt: Receipt ->
            logger("Receipt locale: %s -> %s", receipt.requestId, receipt.locale)
            logger(receipt.format())
        }
    }
}
