/*
 * Runs sample requests for batches, transactions and receipts through the client's transaction
 * manager and logs each outcome through the client's logger. Each public sample method passes its
 * arguments to a Caller.call and supplies a callback that forwards the item and failure to the
 * matching log method. It then returns whatever that call returns. The log methods check a failure
 * first, then an absent or empty result, and only then log success. The batches path is chained: a
 * non-empty batch list starts a transactions request for the first batch.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.Entity
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Tier
import io.renbeza.client.domain.Batch
import io.renbeza.client.domain.Receipt
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.GetBatches
import io.renbeza.client.transaction.GetReceipt
import io.renbeza.client.transaction.GetTransaction
import io.renbeza.client.transaction.GetTransactions

import java.util.Locale

import kotlin.jvm.JvmStatic

object GetTransactionCallSamples {

    /**
     * A null list and an empty list both end in "No batches". Only a non-empty list starts a
     * follow-up request, and the Boolean that request returns is discarded.
     */
    fun logBatchesResult(logger: Logger, client: Client, item: List<Batch>?, failure: Failure?) {
        when {
            failure != null -> logger(failure.asFailureException(), "Could not get batches")
            item?.isNotEmpty() == true -> {
                logger("Got %d batch(es): %s", item.size, item)
                // Continue with the transactions of the first batch
                getTransactionsSample(client, item[0].batchNumber)
            }
            else -> logger("No batches")
        }
    }

    fun logTransactionsResult(logger: Logger, batchNumber: String?, entity: Entity?, origin: Tier?, transactions: List<Transaction>?, failure: Failure?) {
        when {
            // The second slot shows entity when it is non-null and falls back to origin otherwise,
            // so a request by origin alone still logs which tier was asked for.
            failure != null -> logger(failure.asFailureException(), "Could not get transactions: (%s, %s)", batchNumber, entity ?: origin)
            transactions?.isNotEmpty() == true -> logger("Got %d transaction(s): (%s, %s) -> %s", transactions.size, batchNumber, entity ?: origin, transactions)
            else -> logger("No transactions: (%s, %s)", batchNumber, entity ?: origin)
        }
    }

    fun logTransactionResult(logger: Logger, transactionId: String, item: Transaction?, failure: Failure?) {
        when {
            failure != null -> logger(failure.asFailureException(), "Could not get transaction: %s", transactionId)
            item != null -> logger("Got transaction: %s -> %s", transactionId, item)
            else -> logger("No such transaction: %s", transactionId)
        }
    }

    /**
     * The check order matters: a missing receipt is reported before any locale comparison, so
     * item.locale is only read when the receipt exists.
     */
    fun logReceiptResult(logger: Logger, transactionId: String, locale: Locale?, item: Receipt?, failure: Failure?) {
        when {
            failure != null -> logger(failure.asFailureException(), "Could not get receipt: %s", transactionId)
            item == null -> logger("No such receipt: %s", transactionId)
            // With no locale requested, any returned locale counts as expected, and this logs the
            // same message as the matching-locale branch.
            locale == null -> logger("Got localised receipt: %s -> %s: %s", transactionId, item.locale, item)
            locale != item.locale -> logger("Got localised receipt in different locale: %s -> %s (%s): %s", transactionId, item.locale, locale, item)
            else -> logger("Got localised receipt: %s -> %s: %s", transactionId, item.locale, item)
        }
    }

    fun logTransactionWithReceiptResult(logger: Logger, transactionId: String, locale: Locale?, item: Transaction?, failure: Failure?) {
        val receipt = item?.receipt
        when {
            failure != null -> logger(failure.asFailureException(), "Could not get transaction: %s", transactionId)
            item == null -> logger("No such transaction: %s", transactionId)
            // Unlike the receipt logger, a null requested locale is compared directly. A request
            // with locale null whose receipt carries a locale is logged as different, and so is a
            // transaction with no receipt when a locale was requested. The else branch is reached
            // only when both locales are equal, including both null.
            locale != receipt?.locale -> logger(
                "Got transaction with localised receipt in different locale: %s -> %s -> %s: (%s): %s", transactionId, item, receipt?.locale, locale, receipt)
            else -> logger("Got transaction with localised receipt: %s -> %s -> %s: %s", transactionId, item, receipt?.locale, receipt)
        }
    }

    @JvmStatic
    fun getBatchesSample(
        client: Client,
        requestCode: Long? = null
    ): Boolean {

        val log = client.log

        // The callback captures client as well as log, because logBatchesResult needs it to start
        // the follow-up transactions request.
        return GetBatches.Caller.call(client.transactionManager, requestCode) { item, failure ->
            logBatchesResult(log, client, item, failure)
        }
    }

    @JvmStatic
    fun getReceiptSample(
        client: Client,
        requestId: String,
        locale: Locale? = null,
        requestCode: Long? = null
    ): Boolean {

        val log = client.log

        return GetReceipt.Caller.call(client.transactionManager, requestId, locale, requestCode) { item, failure ->
            logReceiptResult(log, requestId, locale, item, failure)
        }
    }

    @JvmStatic
    fun getTransactionSample(
        client: Client,
        requestId: String,
        requestCode: Long? = null
    ): Boolean {

        val log = client.log

        // The named argument lets the parameter between requestId and requestCode take its
        // default, whereas getTransactionWithReceiptSample passes a locale there.
        return GetTransaction.Caller.call(client.transactionManager, requestId, requestCode = requestCode) { item, failure ->
            logTransactionResult(log, requestId, item, failure)
        }
    }

    @JvmStatic
    fun getTransactionWithReceiptSample(
        client: Client,
        requestId: String,
        locale: Locale?,
        requestCode: Long? = null
    ): Boolean {

        val log = client.log

        return GetTransaction.Caller.call(client.transactionManager, requestId, locale, requestCode) { item, failure ->
            logTransactionWithReceiptResult(log, requestId, locale, item, failure)
        }
    }

    @JvmStatic
    fun getTransactionsSample(
        client: Client,
        batchNumber: String? = null,
        origin: Tier? = null,
        entity: Entity? = null,
        requestCode: Long? = null
    ): Boolean {

        val log = client.log

        // The call receives origin before entity, while logTransactionsResult takes entity before
        // origin, so the order differs between the two calls.
        return GetTransactions.Caller.call(client.transactionManager, batchNumber, origin, entity, requestCode) { item, failure ->
            logTransactionsResult(log, batchNumber, entity, origin, item, failure)
        }
    }
}
