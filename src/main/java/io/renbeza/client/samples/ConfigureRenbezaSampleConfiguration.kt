/*
 * Handles a Renbeza configuration request by choosing a store and logging each stage of the
 * request. When onStore is called, a store passed to the constructor goes straight to the
 * callback. Otherwise the stores are walked chunk by chunk through processChunks, and the chosen
 * store is kept in a local variable until the final chunk, which ends in either the callback or an
 * abort with code 111. onFailure recognizes that abort (ABORTED with detailed code 111) and logs
 * it with its own message. Progress updates, success and per-request stats all go through the
 * shared logger.
 */
package io.renbeza.client.samples

import io.renbeza.client.Chunkable
import io.renbeza.client.ChunkedList
import io.renbeza.client.Client
import io.renbeza.client.Failure
import io.renbeza.client.Failures
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandler
import io.renbeza.client.config.ConfigureRenbeza
import io.renbeza.client.config.ConfigureRenbezaOnStoreCallback
import io.renbeza.client.domain.Store
import io.renbeza.client.processChunks
import io.renbeza.client.sinceLastUpdate

/**
 * Sample configuration.
 *
 * Configures Renbeza with the given [store] if any. Otherwise the first store in the chunks whose name contains the
 * store name, ignoring case, is used. If no store matches, the last store is used, unless the store name starts with
 * "NO_MATCH".
 */
class ConfigureRenbezaSampleConfiguration(
        withQuery: Boolean,
        private val storeName: String?,
        private val logger: Logger,
        private val client: Client,
        private val store: Store?
) : ConfigureRenbeza, RequestHandler {

    /**
     * The "NO_MATCH:" marker is dropped only from the query, so "NO_MATCH:Main" queries "Main"
     * while storeName keeps the marker for the fallback rule in onStore; without withQuery, or
     * with a null name, the query is null.
     */
    override val query: String? = if (withQuery) storeName?.replace("NO_MATCH:", "") else null

    override val processingUpdates: Boolean get() = true

    override fun onProcessing(request: Request, update: String?) {
        logger("Request %s ~%d ms ago in Renbeza: %s -> POS app resumed: %s", update, request.sinceLastUpdate(), request,
               client.clientManager.resumed)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        val text = if (request == null) "Could not get request id for configuration: %s" else {
            // Detailed code 111 is the value onStore passes to abort when no store is chosen, so
            // that case gets its own message and returns before the generic one.
            if (failure.code == Failures.ABORTED && failure.detailedCode == 111) {
                logger(failure.asFailureException(request), "Could not find store to configure for '$storeName': %s", failure)
                return
            }
            "Could not process configuration: $request -> %s - ${if (request.capabilities?.terminalId != null) " - still configured" else "not configured"}"
        }
        logger(failure.asFailureException(request), text, failure)
    }

    override fun onFinal(manager: Manager<*>, requestCode: Long?, request: Request, produced: Any?) {
        // Stats are logged only when the manager has a processed record for the request id.
        manager.processed(request?.id)?.let { processed ->
            val logStats = { stats: Any? -> logger("Stats: %s", stats) }
            logStats(processed.waitStats)
            logStats(processed.execStats)
            logStats(processed.respStats)
        }
        // The default RequestHandler onFinal runs after the stats, whether or not a record was
        // found.
        super<RequestHandler>.onFinal(manager, requestCode, request, produced)
    }

    override fun onSuccess(request: Request, result: Store) {
        // The !! throws if the request carries no capabilities.
        val capabilities = request.capabilities!!
        logger("Configured Renbeza: %s = %s -> %s", result, capabilities.terminalId, capabilities.descriptor)
    }

    override fun onStore(request: Request, stores: List<Store>, callback: ConfigureRenbezaOnStoreCallback) {
        if (store != null) {
            logger("Provided store to configure: %s", store)
            callback(request, store)
            return
        }
        var match: Store? = null
        // The callback must be Chunkable or the cast throws; the lambda returns false to stop
        // iterating and true to go on, and the result is used as whether the final chunk has been
        // processed.
        val finalChunk = (callback as Chunkable).processChunks(stores) { store: Store, isLast: Boolean, chunk: ChunkedList.Chunk?, i: Int ->
            with(logger) {
                logger("Store #%d in %s = %s", i, chunk, store)
                // A null or blank storeName matches the very first store; otherwise the match is a
                // case-insensitive substring, so "main" matches "Main Street".
                if (storeName.isNullOrBlank() || store.name.contains(storeName, ignoreCase = true)) {
                    match = store // found a match, break iteration
                    false
                } else {
                    // On the last store with no match, that store becomes the fallback unless
                    // storeName starts with "NO_MATCH" in any case, which leaves match null.
                    if (isLast) {
                        logger("Done processing chunk, no match for store name '%s': %s -> %s", storeName, callback, request)
                        @Suppress("UNNECESSARY_SAFE_CALL")
                        if (storeName?.startsWith("NO_MATCH", true) == false) match = store // no match found, use last store
                    }
                    true
                }
            }
        }
        // Until the final chunk nothing is sent to the callback; only a log line is written.
        if (finalChunk) {
            logger("Done processing final chunk: %s -> %s", callback, request)
            val store = match
            // A null match ends in abort with code 111, which onFailure reports as a store that
            // could not be found.
            if (store != null) {
                request.manager.log("Store to configure: %s -> %s", store, callback)
                callback(request, store)
            } else {
                // No store matched: abort with a domain error
                callback.abort(request, 111, "cannot find store to configure: '$storeName'")
            }
        } else {
            logger("Getting next potential chunk to test for '%s'", storeName)
        }
    }
}
