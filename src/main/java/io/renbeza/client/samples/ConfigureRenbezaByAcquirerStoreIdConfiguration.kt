/*
 * Configures Renbeza for one fixed store, whose acquirer id is given to the constructor. When
 * onStore offers stores, the handler answers with that id and does not choose from the list.
 * Processing updates are logged as they arrive. Failures are logged by kind, and onSuccess logs
 * the store with the terminal id and descriptor.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandler
import io.renbeza.client.config.ConfigFailures
import io.renbeza.client.config.ConfigureRenbeza
import io.renbeza.client.config.ConfigureRenbezaOnStoreCallback
import io.renbeza.client.domain.Store
import io.renbeza.client.sinceLastUpdate

class ConfigureRenbezaByAcquirerStoreIdConfiguration(private val logger: Logger, private val client: Client, private val acquirerStoreId: String) : ConfigureRenbeza, RequestHandler {

    override val processingUpdates: Boolean = true

    override fun onProcessing(request: Request, update: String?) {
        logger("Request %s ~%d ms ago in Renbeza: %s -> POS app resumed: %s", update, request.sinceLastUpdate(), request, client.clientManager.resumed)
    }

    override fun onStore(request: Request, stores: List<Store>, callback: ConfigureRenbezaOnStoreCallback) {
        // The stores list is not read, so the same acquirerStoreId is sent back for every request.
        callback(request, acquirerStoreId)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        when {
            // The store-not-found check comes first, so it wins over the missing-request branch.
            // The quotes make an empty id visible in the log.
            failure.code == ConfigFailures.STORE_NOT_FOUND -> logger(failure.asFailureException(), "No such store: '$acquirerStoreId'")
            // These messages have no placeholders, so only the exception goes to the logger and
            // the failure object itself is not.
            request == null -> logger(failure.asFailureException(), "Could not get request id for configuration")
            else -> logger(failure.asFailureException(), "Could not process configuration")
        }
    }

    override fun onSuccess(request: Request, result: Store) {
        logger("Configured Renbeza: %s = %s -> %s", result, request.capabilities!!.terminalId, request.capabilities!!.descriptor)
    }

}
