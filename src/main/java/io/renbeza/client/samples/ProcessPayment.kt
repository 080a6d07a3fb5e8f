package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.FailureException
import io.renbeza.client.Failures
import io.renbeza.client.Logger
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.PaymentTransaction
import io.renbeza.client.transaction.TransactionFailures
import io.renbeza.client.transaction.call
import java.util.concurrent.atomic.AtomicBoolean

/** Processes a new payment transaction and logs its outcome. */
internal suspend fun processPayment(
    client: Client,
    amount: Amount,
    aborted: AtomicBoolean,
    logger: Logger,
): Transaction? {
    // Only FailureException is handled here; any other exception propagates to the caller.
    try {

        // Processes a new payment [Transaction] via the client's transaction manager.
        val transaction: Transaction = PaymentTransaction.call(client.transactionManager, amount)

        // The payment was processed. Logs the final status of the payment, noting whether an
        // abort was attempted.
        if (aborted.get()) {
            logger("Processed payment, abort attempt unsuccessful: %s -> %s", transaction.state, transaction)
        } else {
            logger("Processed payment: %s -> %s", transaction.state, transaction)
        }

        return transaction
    } catch (e: FailureException) {

        // The payment was not processed. Logs the cause of the failure.
        val reason = when {
            // Known codes are checked before the abort flag, so their reason wins even when an
            // abort was attempted.
            e.failure.code == Failures.ABORTED -> "Payment aborted"
            e.failure.code == TransactionFailures.TRANSACTION_CANCELLED -> "Payment cancelled in Renbeza app"
            aborted.get() -> "Could not process payment, abort attempt unsuccessful"
            else -> "Could not process payment"
        }
        // A transaction attached to the failure is logged but not returned.
        logger(e, "%s: %s -> %d/%d - %s: %s", reason, e.failure.requestId, e.failure.code, e.failure.detailedCode, e.failure.message, e.failure.get(Transaction::class.java) ?: "no transaction")
        // Null signals that the payment was not processed.
        return null
    }
}
