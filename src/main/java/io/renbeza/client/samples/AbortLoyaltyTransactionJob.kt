/*
 * Runs a loyalty payment through the client's transaction manager, answering the loyalty step with
 * half the original amount, and turns the result into one log line. Failures arrive as
 * FailureException; their message is chosen from the failure code and from the shared abort flag,
 * which an abort action may set concurrently. It returns the processed transaction, or null after
 * any failure.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.FailureException
import io.renbeza.client.Failures
import io.renbeza.client.Logger
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.LoyaltyTransaction
import io.renbeza.client.transaction.TransactionFailures
import io.renbeza.client.transaction.call

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Processes a loyalty payment for half the amount and logs the result, returning `null` when it failed.
 */
@ExperimentalUnsignedTypes
suspend fun abortLoyaltyTransactionJob(client: Client, amount: Amount, scheme: Scheme?, ab: AtomicBoolean, logger: Logger): Transaction? {
    val transaction =
        try {
            // The loyalty token is ignored; the callback always answers with the same request and
            // amount / 2, as Amount defines division.
            LoyaltyTransaction.call(client.transactionManager, amount, scheme) { request, loyaltyToken, callback ->
                callback(request, amount / 2)
            }
        } catch (e: FailureException) {
            // Order matters: ABORTED and TRANSACTION_CANCELLED are checked before the abort flag,
            // so only other failure codes report an unsuccessful abort attempt.
            val message =
                if (e.failure.code == Failures.ABORTED) "Loyalty payment aborted" else
                    if (e.failure.code == TransactionFailures.TRANSACTION_CANCELLED) "Loyalty payment cancelled in Renbeza app" else
                        if (ab.get()) "Could not process loyalty payment, abort attempt unsuccessful" else "Could not process loyalty payment"
            // The failure may carry a Transaction; when it does not, "no transaction" is logged
            // instead.
            logger(e, "%s: %s -> %d/%d - %s: %s", message, e.failure.requestId, e.failure.code, e.failure.detailedCode, e.failure.message, e.failure.get(Transaction::class.java) ?: "no transaction")
            return null
        }
    // A set flag here means an abort was attempted but the payment still completed.
    val message = if (ab.get()) "Processed loyalty payment, abort attempt unsuccessful: %s -> %s" else "Processed loyalty payment: %s -> %s"
    logger(message, transaction.state, transaction)
    return transaction
}
