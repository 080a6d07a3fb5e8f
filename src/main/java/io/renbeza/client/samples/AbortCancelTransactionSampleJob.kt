/*
 * Runs the same cancellation flow as the callCatching job, but uses the throwing call and handles
 * FailureException instead. On success it logs the transaction state and returns the transaction.
 * On failure it logs the mapped message with the request id, code, detailed code and message, then
 * returns null. Exceptions other than FailureException are not caught and reach the caller.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.FailureException
import io.renbeza.client.Failures
import io.renbeza.client.Logger
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.CancelTransaction
import io.renbeza.client.transaction.call
import java.util.concurrent.atomic.AtomicBoolean

suspend fun abortCancelTransactionSampleJob(
    client: Client,
    transactionId: String?,
    abortAttempted: AtomicBoolean,
    logger: Logger,
): Transaction? {
    return try {
        // This form takes the client's transactionManager rather than the client itself.
        CancelTransaction.call(client.transactionManager, transactionId).let { transaction ->
            logger(
                if (abortAttempted.get()) {
                    "Processed cancellation, abort attempt unsuccessful: %s -> %s"
                } else {
                    "Processed cancellation: %s -> %s"
                },
                transaction.state,
                transaction
            )
            transaction
        }
    } catch (e: FailureException) {
        // The Failure object carries the codes and ids logged below. The exception itself is
        // passed to the logger as the error.
        val failure = e.failure
        logger(
            e,
            "%s: %s -> %d/%d - %s: %s",
            when {
                // Same mapping as the callCatching variant: 800 is an abort and 900 a cancellation
                // in the Renbeza app. Other codes mention the abort attempt when the flag is set.
                failure.code == Failures.ABORTED -> {
                    "Cancellation aborted"
                }
                failure.code == Failures.CANCELLED -> {
                    "Cancellation cancelled in Renbeza app"
                }
                else -> {
                    // The flag is read at log time, so an abort recorded after the failure was
                    // thrown can still change the message.
                    if (abortAttempted.get()) {
                        "Could not process cancellation, abort attempt unsuccessful"
                    } else {
                        "Could not process cancellation"
                    }
                }
            },
            failure.requestId,
            failure.code,
            failure.detailedCode,
            failure.message,
            failure.get(Transaction::class.java) ?: "no transaction"
        )
        // Null is returned even when the failure holds a transaction, which is only logged. The
        // callCatching variant returns that transaction instead.
        null
    }
}
