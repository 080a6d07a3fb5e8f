/*
 * Runs a refund through callCatching, which hands back a transaction and a failure as a pair
 * instead of throwing, and logs the outcome. Unlike the throwing job, it returns whatever
 * transaction it got even when a failure is present.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.Failures
import io.renbeza.client.Logger
import io.renbeza.client.component1
import io.renbeza.client.component2
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.RefundTransaction
import io.renbeza.client.transaction.TransactionFailures
import io.renbeza.client.transaction.callCatching
import java.util.concurrent.atomic.AtomicBoolean

internal suspend fun abortRefundOutcomeJob(client: Client, amount: Amount, aborted: AtomicBoolean, logger: Logger): Transaction? {
    val (transaction, failure) = RefundTransaction.callCatching(client, amount)
    if (failure != null) {
        // Codes come first: ABORTED or TRANSACTION_CANCELLED choose their message even if an abort
        // was attempted. Only for other failures does a set flag add that the abort attempt
        // failed.
        val msg = when {
            failure.code == Failures.ABORTED -> "Refund aborted"
            failure.code == TransactionFailures.TRANSACTION_CANCELLED -> "Refund cancelled in Renbeza app"
            aborted.get() -> "Could not process refund, abort attempt unsuccessful"
            else -> "Could not process refund"
        }
        logger.invoke(failure.error, "%s: %s -> %d/%d - %s: %s", msg, failure.requestId, failure.code, failure.detailedCode, failure.message, transaction ?: "no transaction")
    } else {
        val msg = if (aborted.get()) "Processed refund, abort attempt unsuccessful: %s -> %s" else "Processed refund: %s -> %s"
        // The transaction stays nullable here, so state and transaction are logged as null if none
        // came back.
        logger.invoke(msg, transaction?.state, transaction)
    }
    return transaction
}
