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

/**
 * Logs every callback of ConfigureAtRenbeza. Processing updates are turned on, so onProcessing
 * also logs progress and whether the POS app is resumed.
 */
class ConfigureAtRenbezaConfiguration(private val logger: Logger, private val client: Client) : ConfigureAtRenbeza, RequestHandler {

    override val processingUpdates: Boolean = true

    override fun onProcessing(request: Request, update: String?) {
        logger("Request %s ~%d ms ago in Renbeza: %s -> POS app resumed: %s", update, request.sinceLastUpdate(), request, client.clientManager.resumed)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        val message = when {
            request == null -> {
                // With no request, code 200 is logged as partial support, showing the supported
                // actions entry for ConfigureAtRenbeza, or null when capabilities are unknown.
                // Other codes mean no request id was obtained.
                if (failure.code == Failures.UNSUPPORTED_VERSION)
                    "ConfigureAtRenbeza not fully supported: ${client.clientManager.capabilities?.supportedActions?.get(ConfigureAtRenbeza::class.java)} -> %s"
                else
                    "Could not get request id for configuration: %s"
            }
            else -> {
                "Could not process configuration: $request -> %s"
            }
        }
        logger(failure.asFailureException(request), message, failure)
    }

    override fun onSuccess(request: Request, result: Store) {
        logger("Configured Renbeza: %s -> %s", result, request.capabilities!!.descriptor)
    }

}
