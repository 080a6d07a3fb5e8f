/*
 * Runs a refund through the transaction manager and logs the result. It returns the transaction on
 * success and null when a FailureException is thrown. The shared aborted flag, set by an abort
 * action, only changes the wording of the log.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.FailureException
import io.renbeza.client.Failures
import io.renbeza.client.Logger
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.RefundTransaction
import io.renbeza.client.transaction.TransactionFailures
import io.renbeza.client.transaction.call
import java.util.concurrent.atomic.AtomicBoolean

internal suspend fun abortRefundJob(client: Client, amount: Amount, aborted: AtomicBoolean, logger: Logger): Transaction? {
    return try {
        val transaction = RefundTransaction.call(client.transactionManager, amount)
        val msg = if (aborted.get()) "Processed refund, abort attempt unsuccessful: %s -> %s" else "Processed refund: %s -> %s"
        logger.invoke(msg, transaction.state, transaction)
        transaction
    } catch (e: FailureException) {
        // Failure codes are checked before the flag, so a failure with ABORTED logs "Refund
        // aborted" even when the flag is set; the flag wording is left for other failures.
        val msg = when {
            e.failure.code == Failures.ABORTED -> "Refund aborted"
            e.failure.code == TransactionFailures.TRANSACTION_CANCELLED -> "Refund cancelled in Renbeza app"
            aborted.get() -> "Could not process refund, abort attempt unsuccessful"
            else -> "Could not process refund"
        }
        logger.invoke(e, "%s: %s -> %d/%d - %s: %s", msg, e.failure.requestId, e.failure.code, e.failure.detailedCode, e.failure.message, e.failure.get(Transaction::class.java) ?: "no transaction")
        null
    }
}
