/*
 * Sends a cancellation through the non-throwing callCatching form, logs the outcome and returns
 * whatever transaction came back. The AtomicBoolean is shared with the abort callback, which sets
 * it. This job reads the flag only when it logs, so the message reflects whether an abort had been
 * recorded by then. The transaction is returned on both paths, so the caller may still get one
 * when the call failed.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.Failures
import io.renbeza.client.Logger
import io.renbeza.client.component1
import io.renbeza.client.component2
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.CancelTransaction
import io.renbeza.client.transaction.callCatching
import java.util.concurrent.atomic.AtomicBoolean

suspend fun abortCancelTransactionOutcomeSampleJob(
    client: Client,
    transactionId: String?,
    abortAttempted: AtomicBoolean,
    logger: Logger,
): Transaction? {
    // The result destructures into (transaction, failure). A non-null failure selects the failure
    // branch even when a transaction is also present.
    return CancelTransaction.callCatching(client, transactionId).let { (transaction, failure) ->
        if (failure != null) {
            logger(
                failure.error,
                "%s: %s -> %d/%d - %s: %s",
                when {
                    // 800 is reported as an abort and 900 as a cancellation in the Renbeza app.
                    // Any other code counts as a processing failure.
                    failure.code == Failures.ABORTED -> {
                        "Cancellation aborted"
                    }
                    failure.code == Failures.CANCELLED -> {
                        "Cancellation cancelled in Renbeza app"
                    }
                    else -> {
                        // Any failure code other than the two matched above lands here. The flag
                        // only changes the wording, not the return value.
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
                transaction ?: "no transaction"
            )
        } else {
            // On success, the safe call on state means a null transaction is logged rather than
            // dereferenced.
            logger(
                if (abortAttempted.get()) {
                    "Processed cancellation, abort attempt unsuccessful: %s -> %s"
                } else {
                    "Processed cancellation: %s -> %s"
                },
                transaction?.state,
                transaction
            )
        }
        transaction
    }
}
