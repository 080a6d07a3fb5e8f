/*
 * Logs every callback of a ConfigureAtRenbeza request that asks for both processing updates and an
 * early result. onProcessing logs progress and whether the POS app is resumed. onResult logs the
 * store and failure it is handed. onFailure picks a message template and logs it with the
 * failure's exception.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.Failure
import io.renbeza.client.Failures
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandler
import io.renbeza.client.config.ConfigureAtRenbeza
import io.renbeza.client.domain.Store
import io.renbeza.client.sinceLastUpdate

class ConfigureAtRenbezaWithEarlyResultConfiguration(private val logger: Logger, private val client: Client) : ConfigureAtRenbeza, RequestHandler {

    /**
     * A getter that returns true on every read, while processingUpdates is a stored value.
     */
    override val earlyResult: Boolean get() = true
    override val processingUpdates: Boolean = true

    override fun onProcessing(request: Request, update: String?) {
        logger("Request %s ~%d ms ago in Renbeza: %s -> POS app resumed: %s", update, request.sinceLastUpdate(), request, client.clientManager.resumed)
    }

    override fun onResult(request: Request, result: Store?, failure: Failure?) {
        // Each null is replaced with placeholder text, so a call with a store and no failure logs
        // "(<store>, no failure)".
        logger("Configured early result: %s -> (%s, %s)", request, result ?: "no store", failure ?: "no failure")
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        val message = when {
            request == null -> {
                // This follows the same mapping as ConfigureAtRenbezaConfiguration. With no
                // request, code 200 means partial support and any other code means a missing
                // request id.
                if (failure.code == Failures.UNSUPPORTED_VERSION)
                    "ConfigureAtRenbeza not fully supported: ${client.clientManager.capabilities?.supportedActions?.get(ConfigureAtRenbeza::class.java)} -> %s"
                else
                    "Could not get request id for configuration: %s"
            }
            else -> {
                "Could not process configuration: $request -> %s"
            }
        }
        // Each template has exactly one %s, which the failure fills, so the request text is
        // already inside the message.
        logger(failure.asFailureException(request), message, failure)
    }

    override fun onSuccess(request: Request, result: Store) {
        // The !! throws if the request carries no capabilities when success is reported.
        logger("Configured Renbeza: %s = %s -> %s", result, request.capabilities!!.terminalId, request.capabilities!!.descriptor)
    }

}
