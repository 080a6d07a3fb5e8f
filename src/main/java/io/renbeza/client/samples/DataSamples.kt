package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.Failure
import io.renbeza.client.LocalisedOutputType
import io.renbeza.client.LogOptions
import io.renbeza.client.Logger
import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes
import io.renbeza.client.Request
import io.renbeza.client.component1
import io.renbeza.client.component2
import io.renbeza.client.component3
import io.renbeza.client.component4
import io.renbeza.client.component5
import io.renbeza.client.component6
import io.renbeza.client.component7
import io.renbeza.client.component8
import io.renbeza.client.component9
import io.renbeza.client.config.GetStore
import io.renbeza.client.delegate
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Batch
import io.renbeza.client.domain.Country
import io.renbeza.client.domain.Receipt
import io.renbeza.client.domain.Store
import io.renbeza.client.domain.Transaction
import io.renbeza.client.domain.amountOf
import io.renbeza.client.domain.amountSurcharge
import io.renbeza.client.domain.component1
import io.renbeza.client.domain.component10
import io.renbeza.client.domain.component2
import io.renbeza.client.domain.component3
import io.renbeza.client.domain.component4
import io.renbeza.client.domain.component5
import io.renbeza.client.domain.component6
import io.renbeza.client.domain.component7
import io.renbeza.client.domain.component8
import io.renbeza.client.domain.component9
import io.renbeza.client.localised
import io.renbeza.client.meta.CallbackStats
import io.renbeza.client.meta.StatsOptions
import io.renbeza.client.meta.stats
import io.renbeza.client.toCsv
import io.renbeza.client.toJson
import io.renbeza.client.transaction.GetBatches
import io.renbeza.client.transaction.GetReceipt
import io.renbeza.client.transaction.GetTransaction
import io.renbeza.client.transaction.GetTransactions
import io.renbeza.client.transaction.PaymentTransaction

import java.security.SecureRandom
import java.util.Locale

import kotlin.jvm.JvmStatic

/**
 * Every sample only starts a call; its results are logged later in the callback, using the helper
 * functions at the bottom of this object.
 */
object DataSamples {

    /**
     * Fires off a payment of the given amount, logs the failure and the transaction as csv,
     * and then logs the wait and exec callback stats of the processed request as csv.
     */
    @JvmStatic
    fun csvCallbackStatsSample(client: Client, amount: Amount = amountOf(10000L, "DKK")) {
        val logger = client.log

        // The request id of the paid transaction is used afterwards to look up that request's
        // callback stats, so the stats are logged only when a transaction came back.
        PaymentTransaction.call(client.transactionManager, amount) { transaction, failure ->
            logTransactionCsvStats(logger, client, transaction, failure)
        }
    }

    /**
     * Gets the transactions and destructures the failure and each transaction while logging them.
     *
     * Then the transaction of the first request id found is fetched again, using a US locale, and
     * logged together with its receipt and store.
     */
    @JvmStatic
    fun destructureTransactionOrFailureSample(client: Client) {
        val logger = client.log

        GetTransactions.call(client.transactionManager) { transactions, failure ->
            logTransactionList(logger, client, transactions, failure)
        }
    }

    /**
     * Gets the batches and logs them as json.
     */
    @JvmStatic
    fun jsonBatchSample(client: Client) {
        val logger = client.log

        GetBatches.call(client.transactionManager) { batches, failure ->
            logBatchJsons(logger, batches, failure)
        }
    }

    /**
     * Gets the receipt of the given request id and logs it as json.
     */
    @JvmStatic
    fun jsonReceiptSample(client: Client, requestId: String?) {
        val logger = client.log

        GetReceipt.call(client.transactionManager, requestId) { receipt, failure ->
            logReceiptJson(logger, receipt, failure)
        }
    }

    /**
     * Get the store as json.
     */
    @JvmStatic
    fun jsonStoreSample(client: Client) {
        val logger = client.log

        GetStore.call(client.configManager) { store, failure ->
            logStoreJson(logger, store, failure)
        }
    }

    /**
     * Gets the transactions and logs each of them as json.
     */
    @JvmStatic
    fun jsonTransactionSample(client: Client) {
        val logger = client.log

        GetTransactions.call(client.transactionManager) { transactions, failure ->
            logTransactionJsons(logger, transactions, failure)
        }
    }

    /**
     * Logs transactions with a custom output type, set as the output type of the log options of
     * a copy of the client. The transactions, and a copy of them, are logged by that output type.
     */
    @JvmStatic
    fun outputTypeTransactionSample(client: Client) {
        val outputType = OutputTypeSample()

        // log with the custom output type
        val options = client.clientOptions.copy(LogOptions(2, outputType))
        val impl = client.clientManager.withOptions(options)

        val log = impl.log + "outputTypeTransactionSample"

        GetTransactions.call(impl.transactionManager) { transactions, failure ->
            logTransactionOutputs(log, outputType, transactions, failure)
        }
    }

    /**
     * Logs transactions with a localised output type. The localised output type is found from the
     * locale if one is given and known, else from the country code.
     *
     * A copy of the client is made with the localised output type in its log options, and the
     * transactions are logged by it, and also as localised json when the localised output type
     * does not already delegate to json.
     */
    @JvmStatic
    fun localisedOutputTypeTransactionSample(
        client: Client,
        locale: Locale? = null,
        countryCode: Any? = null,
        displayCurrency: Int? = null,
        type: OutputType<*> = OutputTypes.JSON,
    ) {
        // Without a locale only the country code is used. With a locale, an unknown locale falls
        // back to the country code lookup.
        val delegate = if (locale == null) {
            type.localised(countryCode, displayCurrency)
        } else {
            // give locale priority over country code if a locale is given
            type.localised(locale, displayCurrency)
                ?: type.localised(countryCode, displayCurrency)
        }

        // the locale of the localised output type, if any
        val outLocale = (delegate as? LocalisedOutputType)?.locale

        // now alter client options with the localised output type
        val options = client.clientOptions.copy(LogOptions(2, delegate))
        val impl = client.clientManager.withOptions(options)
        val log = impl.log

        GetTransactions.call(impl.transactionManager) { transactions, failure ->
            logLocalisedTransactions(
                log,
                delegate,
                outLocale,
                displayCurrency,
                transactions,
                failure
            )
        }
    }

    /**
     * Requests a loyalty payment, optionally with other stats options, and with random delays in
     * its callbacks when a max delay is given. Once the request is final, the callback stats of
     * the processed request are logged.
     */
    @JvmStatic
    fun loyaltyTransactionStatsSample(
        client: Client,
        amount: Amount,
        statsOptions: StatsOptions? = null,
        maxDelay: Long? = null,
        includeOnProcessing: Boolean = true,
        includeOnResult: Boolean = true,
    ): Boolean {
        val logger = client.log
        val random = SecureRandom()
        // Without stats options the given client is used as is, so impl and client are then the
        // same instance.
        val impl = if (statsOptions != null) {
            client.clientManager.withOptions(client.clientOptions.copy(statsOptions = statsOptions))
        } else {
            client
        }

        // Both clients are passed on: impl supplies the handler used to answer amounts, and client
        // is checked for the csv log output type in onFinal.
        val loyaltyPayment = LoyaltyPayment(
            amount,
            includeOnProcessing,
            includeOnResult,
            maxDelay,
            random,
            logger,
            impl,
            client
        )

        // The optional random delay runs before process(), so it holds back the start of
        // processing on the thread that got the request id.
        return impl.transactionManager.requestFor(loyaltyPayment) { request ->
            logger("Got request id for loyalty payment with callback stats: %s -> %s", request.id, loyaltyPayment)
            sleepOnHandledThread(maxDelay, random, logger, request)
            request.process()
        }
    }

    /**
     * Gets the batches and logs them and any failure in the given output type.
     */
    @JvmStatic
    fun outputBatchSample(
        client: Client,
        type: OutputType<*> = OutputTypes.JSON,
    ) {
        val log = client.log

        GetBatches.call(client.transactionManager) { batches, failure ->
            logBatchOutputs(log, type, batches, failure)
        }
    }

    /**
     * Gets the receipt of the given request id and logs it and any failure in the given output
     * type.
     */
    @JvmStatic
    fun outputReceiptSample(
        client: Client,
        requestId: String?,
        type: OutputType<*> = OutputTypes.JSON,
    ) {
        val log = client.log

        GetReceipt.call(client.transactionManager, requestId) { receipt, failure ->
            logReceiptOutput(log, type, receipt, failure)
        }
    }

    /**
     * Gets the store and logs it and any failure in the given output type.
     */
    @JvmStatic
    fun outputStoreSample(
        client: Client,
        type: OutputType<*> = OutputTypes.JSON,
    ) {
        val log = client.log

        GetStore.call(client.configManager) { store, failure ->
            logStoreOutput(log, type, store, failure)
        }
    }

    /**
     * Gets the transactions and logs them and any failure in the given output type.
     */
    @JvmStatic
    fun outputTransactionSample(
        client: Client,
        type: OutputType<*> = OutputTypes.JSON,
    ) {
        val log = client.log

        GetTransactions.call(client.transactionManager) { transactions, failure ->
            logTransactionsAsOutput(log, type, transactions, failure)
        }
    }

    fun logTransactionCsvStats(logger: Logger, client: Client, transaction: Transaction?, failure: Failure?) {
        failure?.let {
            logger("Failure as csv: %s", it.toCsv())
        }

        transaction?.let {
            logger("Transaction as csv: %s", it.toCsv())
        }

        // When no transaction came back, the lookup is made with a null request id, and nothing
        // more is logged unless it still returns a processed request.
        client.transactionManager.processed(transaction?.requestId)?.let { processed ->
            val logStats = { stats: CallbackStats ->
                logger("Callback %s stats as csv: %s", stats.name, stats.toCsv())
                logger("Callback stat lines: %d%s", stats.count, stats.stats.toCsv())
            }

            // Wait and exec stats are logged in that order, each as one csv line followed by its
            // individual stat lines.
            logStats(processed.waitStats)
            logStats(processed.execStats)
        }
    }

    fun logTransactionList(logger: Logger, client: Client, result: List<Transaction>?, failure: Failure?) {
        var firstRequestId: String? = null

        if (failure != null) {
            // Destructuring relies on the component functions of io.renbeza.client, which give
            // nine values in this order.
            val (requestId, requestCode, code, detailCode, reason, tier, origin, error, message) = failure
            logger("Failure: (%s, %s)", requestId ?: "no request id", requestCode ?: "no request code")
            logger("Failure (code, detailCode) = (%d, %s)", code, detailCode)
            logger("Failure message: %s -> %s", reason, message ?: "no failure message")
            // "%sly" appends "ly" to the lowercased tier name, so Tier.LOCAL prints as "locally".
            logger("Failure originated %sly: %s -> %s", tier.name.lowercase(), origin, failure.fullVersion)
            // The error is passed as the throwable of the log line as well as in its text, and it
            // may be null.
            logger(error, "Failure error: %s", error ?: "no error")
        }

        result?.forEachIndexed { index, transaction ->
            val (entity, requestId, batchNumber, createdAt, aid, partialPan, amount, type, state) = transaction
            val auditNumber = transaction.auditNumber
            val posReferenceNumber = transaction.posReferenceNumber
            val terminalId = transaction.terminalId
            val par = transaction.par
            val loyaltyToken = transaction.loyaltyToken
            val receiptToken = transaction.receiptToken
            val cardToken = transaction.cardToken
            val scheme = transaction.scheme

            val (value, currency) = amount
            val amountOfTip = transaction.tip?.amount
            val amountOfSurcharge = transaction.amountSurcharge
            val (aid2, appName, keyHolderNumber) = aid
            val acquirer = transaction.acquirer
            val processor = acquirer?.processor

            val country = Country[Locale.getDefault()] ?: Country.Denmark
            val locale = country.locale()

            logger("Transaction #%d", index + 1)
            logger("Transaction initiated %sly via %s: %s -> %s", entity.tier, entity, transaction, requestId ?: "no request id")
            // "%<t" reuses the previous argument, so the single epoch millisecond value prints as
            // a date and then a time. For example, 0 gives 1970-01-01 00:00:00 in UTC.
            logger("Transaction created at %dms since the epoch: %<tF %<tT", createdAt)
            logger("Transaction acquirer and processor: (%s, %s)", acquirer, processor)
            logger("Transaction pos reference number: %s", posReferenceNumber ?: "none")
            logger("Transaction terminal, batch, and audit number: (%s, %s, %s)", terminalId, batchNumber, auditNumber)
            logger("Transaction aid: (%s, %s, %s)", aid2, appName, keyHolderNumber)
            logger("Transaction %s for %s %s", type.name.lowercase(), value, currency)
            // Only the second argument of forDisplay changes across these three lines, and each
            // value picks the style named in the label.
            logger("Transaction amount display iso code:        %s = %s: '%s'", country, locale, amount.forDisplay(locale, 1))
            logger("Transaction amount display symbol:          %s = %s: '%s'", country, locale, amount.forDisplay(locale, 2))
            logger("Transaction amount display no currency:     %s = %s: '%s'", country, locale, amount.forDisplay(locale, 0))
            logger("Transaction amount localised currency name: %s = %s: '%s'", country, locale, amount.currency.getDisplayName(locale))
            logger("Transaction tip:                            %s = %s: '%s'", country, locale, amountOfTip?.forDisplay(locale, 1) ?: "none")
            logger("Transaction surcharge:                      %s = %s: '%s'", country, locale, amountOfSurcharge?.forDisplay(locale, 1) ?: "none")
            logger("Transaction partial pan: %s", partialPan ?: "not available")
            logger("Transaction par, loyalty token, receipt token, card token, and scheme: (%s, %s, %s, %s, %s)", par ?: "not available", loyaltyToken ?: "not available", receiptToken ?: "not available", cardToken ?: "not available", scheme ?: "none")
            logger("Transaction state: %s", state)
            logger("Transaction json: %s", transaction.toJson())
            logger("Transaction store id: %s", transaction.storeId)

            // remember the first request id found
            if (firstRequestId == null && transaction.requestId != null) {
                // Only the first non-null request id is kept, and later transactions never
                // overwrite it.
                firstRequestId = transaction.requestId
            }
        }

        // No follow-up is made when there was a failure, an empty list, or no transaction had a
        // request id.
        firstRequestId?.let {
            // The single transaction is fetched again with Locale.US, which can differ from the
            // locale of the list call.
            GetTransaction.call(client.transactionManager, it, Locale.US) { transaction, failure ->
                logTransactionDetails(logger, transaction, failure)
            }
        }
    }

    /**
     * The failure is not logged, and nothing at all is logged when no transaction is given.
     */
    fun logTransactionDetails(logger: Logger, transaction: Transaction?, failure: Failure?) {
        transaction?.let {
            logger("Transaction: %s -> %s", transaction, transaction.toJson())

            it.receipt?.let { receipt ->
                logger("Receipt locale: %s", receipt.locale)
                logger("Receipt format: %s", receipt)
                logger("Receipt json:   %s", receipt.toJson())
            }

            val store = it.store ?: return@let
            // A transaction without a store logs no store details.
            val (id, acquirerMerchant, name, address, zipCode, city, country, phone, register, timeZone) = store

            logger("Store id:          %d", id)
            logger("Store acquirer id: %s", acquirerMerchant)
            logger("Store name:        %s", name)
            logger("Store address:     %s", address)
            logger("Store zip:         %s", zipCode)
            logger("Store city:        %s", city)
            logger("Store country:     %s", country)
            logger("Store time zone:   %s", timeZone?.id ?: "not available")
            // Currency and locale are derived from the store's country, not from the transaction
            // amount.
            logger("Store currency:    %s", country.currency())
            logger("Store locale:      %s", country.locale())
            logger("Store phone:       %s", phone)
            logger("Store business no: %s", register)
            logger("Store json:        %s", store.toJson())
        }
    }

    fun logReceiptJson(logger: Logger, receipt: Receipt?, failure: Failure?) {
        failure?.let {
            logger("Failure as json: %s", failure.toJson())
        }

        // The receipt is logged even when it is missing, since toJson here takes a nullable
        // receiver.
        logger("Receipt as json: %s", receipt.toJson())
    }

    fun logStoreJson(logger: Logger, store: Store?, failure: Failure?) {
        failure?.let {
            logger("Failure as json: %s", failure.toJson())
        }

        logger("Store as json: %s", store.toJson())
    }

    fun logBatchJsons(logger: Logger, batches: List<Batch>?, failure: Failure?) {
        failure?.let {
            logger("Failure as json: %s", failure.toJson())
        }

        batches?.forEachIndexed { index, batch ->
            logger("Batch #%d as json: %s", index + 1, batch.toJson(index = index))
        }
    }

    fun logTransactionJsons(logger: Logger, transactions: List<Transaction>?, failure: Failure?) {
        failure?.let {
            logger("Failure as json: %s", failure.toJson())
        }

        transactions?.forEachIndexed { index, transaction ->
            logger("Transaction #%d as json: %s", index + 1, transaction.toJson(index = index))
        }
    }

    fun <T> logTransactionOutputs(logger: Logger, type: OutputType<T>, transactions: List<Transaction>?, failure: Failure?) {
        failure?.let {
            logger("Failure as %s: %s", type, failure.toOutput(type))
        }

        transactions?.forEachIndexed { index, transaction ->
            logger("Transaction #%d as %s: %s", index + 1, type, transaction.toOutput(type, index))
        }

        logger("Transactions logged:      %s", transactions)
        // The list and a copy of it are both logged, so the output type is seen handling a plain
        // collection as well as each transaction.
        logger("Transactions copy logged: %s", transactions?.toList())
    }

    fun <T> logLocalisedTransactions(logger: Logger, type: OutputType<T>, locale: Locale?, displayCurrency: Int?, transactions: List<Transaction>?, failure: Failure?) {
        // Any failure is not logged by this function; only the transactions are.
        transactions?.forEachIndexed { index, transaction ->
            logger("Localised transaction #%d as %s: %s", index + 1, type, transaction.toOutput(type, index))
        }

        logger("Localised transactions logged: %s", transactions)

        // The extra json line is skipped when the output type already delegates to json, because
        // it would repeat the line above.
        if (type.delegate() != OutputTypes.JSON) {
            logger("Localised transactions logged as json: %s", transactions?.toJson(locale, displayCurrency))
        }
    }

    /**
     * A null max delay means no sleep and no log lines. Otherwise the calling callback thread is
     * blocked.
     */
    fun sleepOnHandledThread(maxDelay: Long?, random: SecureRandom, logger: Logger, request: Request?) {
        // block current thread for a random time below the max delay
        maxDelay?.let {
            val thread = Thread.currentThread()

            try {
                // The delay lies in 0 until maxDelay, so 500 gives 0..499 ms. A zero or negative
                // value makes nextInt throw, and toInt keeps only the low 32 bits, so 4294967296
                // also becomes 0 and throws.
                val delay = random.nextInt(it.toInt()).toLong()

                logger("Handler will sleep on %s for %dms: %s", thread.name, delay, request ?: "no request")
                // An interrupt or a bad max delay ends up in the catch below, and the awake line
                // is still logged afterwards.
                Thread.sleep(delay)
            } catch (exception: Exception) {
                // a bad max delay or an interrupted sleep is ignored and we continue
            }

            logger("Handler on %s awake again: %s", thread.name, request ?: "no request")
        }
    }

    fun <T> logBatchOutputs(logger: Logger, type: OutputType<T>, batches: List<Batch>?, failure: Failure?) {
        failure?.let {
            logger("Failure as %s: %s", type, failure.toOutput(type))
        }

        batches?.forEachIndexed { index, batch: Batch ->
            logger("Batch #%d as %s: %s", index + 1, type, batch.toOutput(type, index))
        }
    }

    fun <T> logTransactionsAsOutput(logger: Logger, type: OutputType<T>, transactions: List<Transaction>?, failure: Failure?) {
        failure?.let {
            logger("Failure as %s: %s", type, failure.toOutput(type))
        }

        transactions?.forEachIndexed { index, transaction ->
            logger("Transaction #%d as %s: %s", index + 1, type, transaction.toOutput(type, index))
        }
    }

    fun <T> logReceiptOutput(logger: Logger, type: OutputType<T>, receipt: Receipt?, failure: Failure?) {
        failure?.let {
            logger("Failure as %s: %s", type, failure.toOutput(type))
        }

        // A missing receipt is logged as null rather than being skipped.
        logger("Receipt as %s: %s", type, receipt?.toOutput(type))
    }

    fun <T> logStoreOutput(logger: Logger, type: OutputType<T>, store: Store?, failure: Failure?) {
        failure?.let {
            logger("Failure as %s: %s", type, failure.toOutput(type))
        }

        // A missing store is logged as null rather than being skipped.
        logger("Store as %s: %s", type, store?.toOutput(type))
    }

}
