/*
 * Shows how to request transactions, batches, receipts and end-of-day data through a Client's
 * transactionManager. Most samples copy the client's log, build a callback object and pass it to
 * requestFor, sometimes with a request code. The lambda they pass receives a Request, logs its id
 * and calls process(). The receipt variants first change the TransactionRequestOptions on that
 * Request. getBatchesSample starts getTransactionsSample from inside its success callback.
 * getNewTransactionsRepeatedlySample instead runs a fixed list of steps that share one mutable
 * request id, and returns the Client that running them produces.
 */
package io.renbeza.client.samples

import android.content.Context
import io.renbeza.client.Client
import io.renbeza.client.Entity
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.Tier
import io.renbeza.client.domain.Batch
import io.renbeza.client.domain.Integrator
import io.renbeza.client.transaction.GetBatches
import io.renbeza.client.transaction.TransactionRequestOptions
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref

/**
 * Samples for `getTransaction` related operations and callbacks
 */
object GetTransactionSamples {

    /*
    Start of transaction samples and callbacks
     */
    @JvmStatic
    fun getTransactionsSample(
        client: Client,
        batchNumber: String? = null,
        origin: Tier? = null,
        entity: Entity? = null,
        requestCode: Long? = null
    ) = client.run {
        // Copies the client's log into a local, so the callback object and the lambda both capture
        // this one Logger.
        val log = log

        val transactions = TransactionsSampleGetTransactions(batchNumber, origin, entity, log)
        // The lambda passes the Request it receives on to sendTransactions, which logs first and
        // calls process() last.
        transactionManager.requestFor(transactions, requestCode) { sendTransactions(log, requestCode, transactions, it) }
    }

    private fun sendTransactions(
        log: Logger,
        requestCode: Long?,
        transactions: TransactionsSampleGetTransactions,
        request: Request
    ) {
        log("Got request id for get transactions: (%s, %s) -> %s", request.id, requestCode, transactions)
        request.process()
    }

    @JvmStatic
    fun getTransactionsChunkedSample(
        client: Client,
        maxSize: Int = 100,
        batchNumber: String? = null,
        origin: Tier? = null,
        entity: Entity? = null
    ) = client.run {
        val log = log

        val transactions = GetTransactionsChunkedSampleCallback(batchNumber, origin, entity, log, maxSize)
        // The request code is fixed at 42 here rather than taken from the caller.
        transactionManager.requestFor(transactions, 42L) { sendTransactionsChunked(log, maxSize, transactions, it) }
    }

    private fun sendTransactionsChunked(
        log: Logger,
        maxSize: Int,
        transactions: GetTransactionsChunkedSampleCallback,
        request: Request
    ) {
        log("Got request id to get max %d transactions: (%s, %d) -> %s", maxSize, request.id, request.requestCode, transactions)
        request.process()
    }

    @JvmStatic
    fun getTransactionsChunkedListActionSample(
        client: Client,
        stopSize: Int = 100,
        batchNumber: String? = null,
        origin: Tier? = null,
        entity: Entity? = null
    ) = client.run {
        val log = log

        // stopSize goes in as the last constructor argument, and the log below calls the count
        // approximate.
        val transactions = TransactionsChunkedListActionSample(batchNumber, origin, entity, log, stopSize)
        // No request code is passed to requestFor in this sample.
        transactionManager.requestFor(transactions) {
            sendTransactionsChunkedListAction(log, stopSize, transactions, it)
        }
    }

    private fun sendTransactionsChunkedListAction(
        log: Logger,
        stopSize: Int,
        transactions: TransactionsChunkedListActionSample,
        request: Request
    ) {
        log("Got request id to get ~%d transactions: %s -> %s", stopSize, request.id, transactions)
        request.process()
    }

    @JvmStatic
    fun getNewTransactionsSample(
        client: Client,
        requestId: String? = null,
        maxSize: Int = 100,
        batchNumber: String? = null,
        requestCode: Long = 123
    ) = client.run {
        val log = log
        // The placeholder text is used only in the sendNewTransactions log. GetNewTransactionsSampleTransactions still
        // receives the nullable requestId and batchNumber as given.
        val transactionRequestId = requestId ?: "no transaction request id"
        val batch = batchNumber ?: "no batch number"

        // For example, with requestId "abc" and no batch number, the callback receives batchNumber
        // null, transactionRequestId "abc", batch "no batch number", requestId "abc" and maxSize
        // 100.
        val transactions = GetNewTransactionsSampleTransactions(batchNumber, log, transactionRequestId, batch, requestId, maxSize)
        transactionManager.requestFor(transactions, requestCode) {
            sendNewTransactions(log, maxSize, transactionRequestId, batch, transactions, it)
        }
    }

    private fun sendNewTransactions(
        log: Logger,
        maxSize: Int,
        requestId: String,
        batchNumber: String,
        transactions: GetNewTransactionsSampleTransactions,
        request: Request
    ) {
        log("Got request id to get max %d new transactions: (%s, %s) -> (%s, %d): %s", maxSize, requestId, batchNumber, request.id, request.requestCode, transactions)
        request.process()
    }

    @JvmStatic
    fun getReceiptSample(
        client: Client,
        requestId: String?,
        locale: Locale? = null
    ) = client.run {
        val log = log

        val receipt = GetReceiptSampleReceipt(requestId, locale, log)
        transactionManager.requestFor(receipt) { sendReceipt(log, receipt, locale, it) }
    }

    private fun sendReceipt(
        log: Logger,
        receipt: GetReceiptSampleReceipt,
        locale: Locale?,
        request: Request
    ) {
        log("Got request id for get receipt: %s -> %s", request.id, receipt)

        (request.options as TransactionRequestOptions).apply {
            val configured = cardHolderLocale
            // When locale is null, this writes back the value read on the line above, so the
            // configured locale is kept; a non-null locale replaces it.
            cardHolderLocale = locale ?: configured

            // Log the requested locale, falling back to the previously configured one
            val effective = locale ?: configured
            // Both steps use the same expression, so the logged locale is always the one just
            // assigned.
            log("Requesting receipt locale: %s", effective)
        }

        // The options are changed before process() is called, so the request goes ahead with the
        // updated locale.
        request.process()
    }

    @JvmStatic
    fun getTransactionSample(client: Client, requestId: String) = client.run {
        val log = log

        val transaction = GetTransactionSampleCallback(requestId, log)
        transactionManager.requestFor(transaction) { sendTransaction(log, transaction, it) }
    }

    private fun sendTransaction(
        log: Logger,
        transaction: GetTransactionSampleCallback,
        request: Request
    ) {
        log("Got request id for get transaction: %s -> %s", request.id, transaction)

        // Request the receipt from the remote tier
        (request.options as TransactionRequestOptions).receipt = Tier.REMOTE

        // Processing comes after the receipt tier is set on the options.
        request.process()
    }

    @JvmStatic
    fun getTransactionWithReceiptSample(client: Client, requestId: String?, locale: Locale? = null) = client.run {
        val log = log

        val transaction = GetTransactionWithReceiptSampleCallback(requestId, locale, log)
        transactionManager.requestFor(transaction) { sendTransactionWithReceipt(log, transaction, locale, it) }
    }

    private fun sendTransactionWithReceipt(
        log: Logger,
        transaction: GetTransactionWithReceiptSampleCallback,
        locale: Locale?,
        request: Request
    ) {
        log("Got request id for get transaction with receipt: %s -> %s", request.id, transaction)

        (request.options as TransactionRequestOptions).apply {
            // Request the receipt from the local tier in the given locale
            receipt = Tier.LOCAL
            // Unlike sendReceipt, a null locale is written as is here, replacing any configured
            // card holder locale with null.
            cardHolderLocale = locale
        }

        request.process()
    }

    /**
     * Returns requestFor's result, which is declared Boolean here. requestCode defaults to 42 and
     * locale to the device default.
     */
    @JvmStatic
    fun getEndOfDaySample(
        client: Client,
        requestCode: Long? = 42L,
        endOfDayDate: String? = null,
        origin: Tier? = null,
        entity: Entity? = null,
        locale: Locale = Locale.getDefault()
    ): Boolean = client.run {
        val log = log

        // The pattern gives day, month and four-digit year separated by hyphens, and the formatter
        // is built with the same locale that EndOfDay receives.
        val sdf = SimpleDateFormat("dd-MM-yyyy", locale)

        // Processes the request right away rather than through a send function. EndOfDay gets the client as well
        // as the formatter and locale.
        transactionManager.requestFor(EndOfDay(log, endOfDayDate, entity, origin, locale, sdf, client), requestCode) { it.process() }
    }

    @JvmStatic
    fun getBatchesSample(client: Client, requestCode: Long? = null) = client.run {
        val log = log

        val batches = object: GetBatches {
            override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
                val message = if (request == null) "Could not get request id for get batches: %s"
                else "Could not get batches: $request -> %s"

                // Logs through the exception from failure.asFailureException(request), using one
                // of the two message templates with the failure filled in.
                log(failure.asFailureException(request), message, failure)
            }

            override fun onSuccess(request: Request, result: List<Batch>) {
                val size = result.size

                // An empty list only logs, and no further request is made.
                if (size == 0) {
                    log("No batches: %s", request)
                } else {
                    log("Got %d batch(es): %s -> %s", size, result, request)

                    // Only the first batch is followed, even when several are returned.
                    val batchNumber = result[0].batchNumber

                    // Starts a second request from inside this callback on the same client, with
                    // no origin, entity or request code.
                    getTransactionsSample(client, batchNumber)
                }
            }
        }
        transactionManager.requestFor(batches, requestCode) { sendBatches(log, requestCode, batches, it) }
    }

    private fun sendBatches(
        log: Logger,
        requestCode: Long?,
        batches: GetBatches,
        request: Request
    ) {
        // A null request code is logged as "no code" rather than left empty.
        log("Got request id for get batches: (%s, %s) -> %s", request.id, requestCode ?: "no code", batches)
        request.process()
    }

    @JvmStatic
    fun getNewTransactionsRepeatedlySample(
        context: Context,
        integrator: Integrator,
        requestId: String? = null
    ): Client {
        // Starts as requestId. The samples share this reference, so each reads whatever it holds
        // when it is invoked, not a copy taken at construction. Pay1500Step takes no request id.
        val newestRequestId = Ref.ObjectRef<String?>().apply { element = requestId }

        // The steps are listed in the order shown. Five of them take the shared reference, and
        // Pay1500Step is used as an object without constructor arguments.
        val samples =
            listOf<Sample>(
                GetNewTransactionsStep(newestRequestId),
                RememberNewestAndPay500Step(newestRequestId),
                GetNewTransactionsAgainStep(newestRequestId),
                RememberNewestAndPay1000Step(newestRequestId),
                Pay1500Step,
                GetNewTransactionsLastStep(newestRequestId)
            )

        // add with the name "getNewTransactions" produces the object whose run(context,
        // integrator) gives the Client that this method returns.
        val callbacks = samples.add("getNewTransactions")

        return callbacks.run(context, integrator)
    }
    /*
    End of transaction samples and callbacks
     */
}
