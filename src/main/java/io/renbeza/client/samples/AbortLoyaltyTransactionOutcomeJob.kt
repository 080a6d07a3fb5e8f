/*
 * Runs the same half-amount loyalty payment as the throwing job but through callCatching, which
 * yields a transaction and failure pair instead of an exception. The failure code and the shared
 * abort flag choose the logged message, and the transaction is returned whether or not a failure
 * occurred.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.Failures
import io.renbeza.client.Logger
import io.renbeza.client.component1
import io.renbeza.client.component2
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.LoyaltyTransaction
import io.renbeza.client.transaction.TransactionFailures
import io.renbeza.client.transaction.callCatching

import java.util.concurrent.atomic.AtomicBoolean

/** Processes a loyalty payment for half the amount and logs its outcome, noting whether an abort was attempted. */
@ExperimentalUnsignedTypes
suspend fun abortLoyaltyTransactionOutcomeJob(client: Client, amount: Amount, scheme: Scheme?, ab: AtomicBoolean, logger: Logger): Transaction? {
    // Destructuring relies on the imported component1 and component2, giving the transaction first
    // and the failure second.
    val (transaction, failure) = LoyaltyTransaction.callCatching(client, amount, scheme) { request, loyaltyToken, callback ->
        callback(request, amount / 2)
    }
    // A non-null failure decides the failure branch, even if a transaction was also returned.
    if (failure != null) {
        val message =
            if (failure.code == Failures.ABORTED) "Loyalty payment aborted" else
                if (failure.code == TransactionFailures.TRANSACTION_CANCELLED) "Loyalty payment cancelled in Renbeza app" else
                    if (ab.get()) "Could not process loyalty payment, abort attempt unsuccessful" else "Could not process loyalty payment"
        // The failure's own error is passed to the logger, and the transaction, if any, is logged
        // in place of "no transaction".
        logger(failure.error, "%s: %s -> %d/%d - %s: %s", message, failure.requestId, failure.code, failure.detailedCode, failure.message, transaction ?: "no transaction")
    } else {
        val message = if (ab.get()) "Processed loyalty payment, abort attempt unsuccessful: %s -> %s" else "Processed loyalty payment: %s -> %s"
        // Both values use nullable access, so a null transaction without a failure still logs.
        logger(message, transaction?.state, transaction)
    }
    // Unlike the throwing job, this may return a transaction alongside a failure.
    return transaction
}
