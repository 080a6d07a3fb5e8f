/*
 * Handles the callbacks of the loyalty payment that DataSamples.loyaltyTransactionStatsSample
 * requests, logging each step and then blocking the calling thread through
 * DataSamples.sleepOnHandledThread, so that the delays show up in the callback stats. The
 * maxDelay, random and logger are shared by every callback: with a null maxDelay no callback
 * sleeps. Amount requests are answered later, with half the amount, through the client's handler.
 * Once the request is final, the processed request's wait, exec and resp stats are logged per
 * callback, then merged, sorted and logged again, and also as csv unless the root log output
 * already delegates to csv.
 */
package io.renbeza.client.samples

import io.renbeza.client.Action
import io.renbeza.client.Client
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.OutputTypes
import io.renbeza.client.Request
import io.renbeza.client.RequestHandler
import io.renbeza.client.RequestOptions
import io.renbeza.client.Tier
import io.renbeza.client.delegate
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.CallbackStat
import io.renbeza.client.meta.CallbackStats
import io.renbeza.client.meta.ShortLived
import io.renbeza.client.sinceLastUpdate
import io.renbeza.client.toCsv
import io.renbeza.client.transaction.LoyaltyTransaction
import io.renbeza.client.transaction.TransactionRequestOptions

import java.security.SecureRandom

/**
 * client is the client that serves the request and whose handler posts the amount answer; it may
 * be a copy carrying other stats options. rootClient is the caller's own client, read only for its
 * log output type.
 */
class LoyaltyPayment(
    override val amount: Amount,
    override val processingUpdates: Boolean,
    override val earlyResult: Boolean,
    val maxDelay: Long?,
    val random: SecureRandom,
    val logger: Logger,
    val client: Client,
    val rootClient: Client
) : LoyaltyTransaction, RequestHandler {

    /**
     * The message is built in two steps: the request is embedded by the string template, and the
     * remaining %s is filled with the failure by the logger, which also gets the failure as an
     * exception.
     */
    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        val message = if (request == null) "Could not get request id for loyalty payment: %s" else "Could not process loyalty payment: $request -> %s"

        logger(failure.asFailureException(request), message, failure)

        DataSamples.sleepOnHandledThread(maxDelay, random, logger, request)
    }

    /**
     * The token is logged, then this thread sleeps, and only after that is the answer scheduled on
     * the handler with a further delay of 0 to 9999 ms. Without a handler in the client options
     * nothing is posted and the callback is not invoked here.
     */
    override fun onAmount(request: Request, @ShortLived loyaltyToken: LoyaltyToken, callback: Action.Callback<Amount>) {
        logger("Incoming loyalty token: %s -> (%s, %s, %s, %s)", request, loyaltyToken.token, loyaltyToken.scheme, loyaltyToken.partialPan, loyaltyToken.aid)

        DataSamples.sleepOnHandledThread(maxDelay, random, logger, request)

        // answer with half the amount after a random delay
        client.clientOptions.handler?.postDelayed({
            callback(request, amount / 2)
        }, random.nextInt(10000).toLong())
    }

    override fun onProcessing(request: Request, update: String?) {
        // Milliseconds since the request's last update, logged as an approximate age.
        val since = request.sinceLastUpdate()

        logger("Request %s ~%d ms ago in Renbeza: %s", update, since, request)

        DataSamples.sleepOnHandledThread(maxDelay, random, logger, request)
    }

    /**
     * Only transaction request options are changed, and only their receipt tier; any other options
     * type passes through untouched before the sleep.
     */
    override fun onRequestOptions(request: Request, options: RequestOptions) {
        (options as? TransactionRequestOptions)?.apply {
            // have the receipt made locally
            receipt = Tier.LOCAL
        }

        DataSamples.sleepOnHandledThread(maxDelay, random, logger, request)
    }

    /**
     * The failure is logged when present, else the transaction.
     */
    override fun onResult(request: Request, transaction: Transaction?, failure: Failure?) {
        logger("Early result from Renbeza: %s -> %s", failure ?: transaction, request)

        DataSamples.sleepOnHandledThread(maxDelay, random, logger, request)
    }

    override fun onSuccess(request: Request, transaction: Transaction) {
        logger("Processed loyalty payment with scheme: %s -> %s: %s -> %s", request, transaction.scheme, transaction.store, transaction)

        DataSamples.sleepOnHandledThread(maxDelay, random, logger, request)
    }

    /**
     * Everything below depends on the manager still knowing the processed request; when it does
     * not, only the supertype's onFinal runs.
     */
    override fun onFinal(manager: Manager<*>, requestCode: Long?, request: Request, produced: Any?) {
        manager.processed(request?.id)?.let { processed ->
            logger("Request processed: (%s, %s) -> (%s, %s, %s) -> %s", processed.requestCode ?: "no code", processed.requestId, processed.transactionRequestId, processed.failure ?: "no failure", processed.state, processed)

            logger("Request duration until completed in Renbeza: ~%sms", processed.duration ?: "?")

            // processed stats of this request

            val logStats = { stats: CallbackStats ->
                logger("Request %s stats: %s", stats.name, stats)
                logger(" - count:   %d", stats.count)
                logger(" - sum:     %d", stats.sum)
                logger(" - min:     %dms", stats.min)
                logger(" - avg:     %.2fms", stats.avg)
                logger(" - max:     %dms", stats.max)
                logger(" - warn:    %d", stats.warn)
                logger(" - limit:   %dms", stats.limit)
                logger(" - threads: %s", stats.threads)
                stats
            }

            // logStats returns its argument, so each line both logs a stats group and keeps it for
            // the per-callback lookups below.
            val waitStats = logStats(processed.waitStats)
            val execStats = logStats(processed.execStats)
            val respStats = logStats(processed.respStats)

            // Each get takes a numeric key, and the log label pairs that key with the callback
            // name it is reported under.
            logger("Callback %s stat 'requestFor':       %s", waitStats.name, waitStats.get(10))
            logger("Callback %s stat 'requestFor':       %s", execStats.name, execStats.get(10))
            logger("Callback %s stat 'onRequest':        %s", execStats.name, execStats.get(300))
            logger("Callback %s stat 'onRequestOptions': %s", execStats.name, execStats.get(310))
            logger("Callback %s stat 'onProcessing':     %s", waitStats.name, waitStats.get(330))
            logger("Callback %s stat 'onProcessing':     %s", execStats.name, execStats.get(330))
            logger("Callback %s stat 'onAmount':         %s", waitStats.name, waitStats.get(200))
            logger("Callback %s stat 'onAmount':         %s", execStats.name, execStats.get(200))
            logger("Callback %s stat 'onAmount':         %s", respStats.name, respStats.get(200))
            logger("Callback %s stat 'onResult':         %s", waitStats.name, waitStats.get(345))
            logger("Callback %s stat 'onResult':         %s", execStats.name, execStats.get(345))
            logger("Callback %s stat 'onSuccess':        %s", waitStats.name, waitStats.get(100))
            logger("Callback %s stat 'onSuccess':        %s", execStats.name, execStats.get(100))
            logger("Callback %s stat 'onFailure':        %s", waitStats.name, waitStats.get(110))
            logger("Callback %s stat 'onFailure':        %s", execStats.name, execStats.get(110))

            // all stats in order

            val stats = mutableListOf<CallbackStat>()

            // logAll appends into the one shared list, so it holds the wait stats, then the exec
            // stats, then the resp stats, in each group's own order.
            val logAll = { callbackStats: CallbackStats ->
                val name = callbackStats.name
                logger("All %s stats in order", name)
                callbackStats.forEachIndexed { index, stat ->
                    logger("Callback %s stat #%d: %s", name, index + 1, stat)
                    stats.add(stat)
                }
            }

            logAll(waitStats)
            logAll(execStats)
            logAll(respStats)

            logger("All stats in order: %d", stats.size)

            // Sorting by CallbackStat's natural order interleaves the three groups into one
            // sequence.
            stats.sort()

            stats.forEachIndexed { index, stat ->
                logger("Callback stat #%d: %s", index + 1, stat)
            }

            // skip when the log output is already csv
            if (rootClient.clientOptions.logOptions?.outputType?.delegate() != OutputTypes.CSV) {
                logger("Callback stats CSV: %s", stats.toCsv())
            }
        }

        // The supertype's onFinal is called last, after all logging, whether or not a processed
        // request was found.
        super<RequestHandler>.onFinal(manager, requestCode, request, produced)
    }

}
