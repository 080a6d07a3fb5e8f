/*
 * Runs a payment through PaymentTransaction.callCatching, which hands back a transaction and a
 * failure as a pair rather than throwing. It then logs either the failure's reason and codes or
 * the transaction's final state. The shared aborted flag only changes the wording of those logs.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.Failures
import io.renbeza.client.Logger
import io.renbeza.client.component1
import io.renbeza.client.component2
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.PaymentTransaction
import io.renbeza.client.transaction.TransactionFailures
import io.renbeza.client.transaction.callCatching
import java.util.concurrent.atomic.AtomicBoolean

/** Processes a new payment transaction and logs its outcome. */
internal suspend fun processPaymentOutcome(
    client: Client,
    amount: Amount,
    aborted: AtomicBoolean,
    logger: Logger,
): Transaction? {

    val (transaction, failure) = PaymentTransaction.callCatching(client, amount)
    if (failure != null) {
        // Failure codes are checked before the aborted flag, so an ABORTED code logs "Payment
        // aborted" even when the flag is false.
        val reason = when {
            failure.code == Failures.ABORTED -> "Payment aborted"
            failure.code == TransactionFailures.TRANSACTION_CANCELLED -> "Payment cancelled in Renbeza app"
            aborted.get() -> "Could not process payment, abort attempt unsuccessful"
            else -> "Could not process payment"
        }
        logger(failure.error, "%s: %s -> %d/%d - %s: %s", reason, failure.requestId, failure.code, failure.detailedCode, failure.message, transaction ?: "no transaction")
    } else {
        val reason = if (aborted.get()) "Processed payment, abort attempt unsuccessful: %s -> %s" else "Processed payment: %s -> %s"
        logger(reason, transaction?.state, transaction)
    }
    // The transaction is returned on failure too, where it may be non-null, so callers cannot use
    // null alone to tell success from failure.
    return transaction
}
