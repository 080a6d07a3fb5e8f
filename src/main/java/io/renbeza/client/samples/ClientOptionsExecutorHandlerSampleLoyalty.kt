/*
 * Acts as both a loyalty transaction and its own request handler. It answers each amount request
 * with a fixed amount of 256 and logs, in every callback, the current thread and the client's
 * configured handler. The amount is built once in init from the client's default currency, so the
 * manager's capabilities must be readable at construction. When a request ends, onFinal logs the
 * manager's wait, execution and response stats for it and then disposes the client's manager.
 */
package io.renbeza.client.samples

import io.renbeza.client.Action
import io.renbeza.client.Client
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandler
import io.renbeza.client.defaultCurrency
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.domain.Transaction
import io.renbeza.client.domain.amountOf
import io.renbeza.client.meta.CallbackStats
import io.renbeza.client.meta.ShortLived
import io.renbeza.client.transaction.LoyaltyTransaction

class ClientOptionsExecutorHandlerSampleLoyalty(private val client: Client, private val logger: Logger) : LoyaltyTransaction, RequestHandler {

    override val amount: Amount

    override val processingUpdates: Boolean

    init {
        // The !! throws during construction if defaultCurrency returns null for the manager's
        // capabilities.
        this.amount = amountOf(256, client.clientManager.capabilities.defaultCurrency("DKK")!!)
        this.processingUpdates = true
    }

    override fun onAmount(request: Request, @ShortLived loyaltyToken: LoyaltyToken, callback: Action.Callback<Amount>) {
        logger("'onAmount' callback on thread: %s -> %s", Thread.currentThread().name, client.clientOptions.handler)

        // The loyalty token is neither read nor stored, so every request gets the same amount set
        // in init.
        callback(request, amount) // Invoke the callback with new amount.
    }

    override fun onProcessing(request: Request, update: String?) {
        logger("'onProcessing' callback on thread: %s -> %s", Thread.currentThread().name, client.clientOptions.handler)
    }

    override fun onSuccess(request: Request, result: Transaction) {
        logger("'onSuccess' callback on thread: %s -> %s", Thread.currentThread().name, client.clientOptions.handler)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        logger("'onFailure' callback on thread: %s -> %s", Thread.currentThread().name, client.clientOptions.handler)
    }

    override fun onFinal(manager: Manager<*>, requestCode: Long?, request: Request, produced: Any?) {
        logger("'onFinal' callback on thread: %s -> %s", Thread.currentThread().name, client.clientOptions.handler)

        // Print stats if available.
        manager.processed(request?.id)?.let {
            // Logs nothing for a stats group whose count is zero or less, so groups without
            // recorded callbacks are skipped.
            val logStats = { stats: CallbackStats ->
                if (stats.count > 0) {
                    logger("Request %s stats: %s", stats.name, stats)
                    logger(" - count:   %d", stats.count)
                    logger(" - sum:     %d", stats.sum)
                    logger(" - min:     %dms", stats.min)
                    logger(" - avg:     %.2fms", stats.avg)
                    logger(" - max:     %dms", stats.max)
                    logger(" - warn:    %d", stats.warn)
                    logger(" - limit:   %dms", stats.limit)
                    logger(" - threads: %s", stats.threads)
                }
            }

            // Groups are logged in a fixed order: wait, then execution, then response.
            logStats(it.waitStats)
            logStats(it.execStats)
            logStats(it.respStats)
        }

        // Disposal runs whether or not stats were found. After it,
        // ClientOptionsCreateClientHandlerSampleOptions ignores further connection events because
        // it checks clientManager.disposed first.
        client.clientManager.dispose()
    }

}
