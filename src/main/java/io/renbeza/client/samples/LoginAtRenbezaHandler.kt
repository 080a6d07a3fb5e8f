/*
 * Handles a Renbeza login request by logging progress updates, failures and the result, and passes
 * the descriptor's app id to saveRenbezaAppId, which only logs it. onFailure picks one of three
 * messages. For UNSUPPORTED_VERSION it looks up the LoginAtRenbeza entry in the client's supported
 * actions and includes that entry in the text.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.ClientCompatibility
import io.renbeza.client.Failure
import io.renbeza.client.Failures
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandler
import io.renbeza.client.config.LoginAtRenbeza
import io.renbeza.client.sinceLastUpdate

class LoginAtRenbezaHandler(
        override val force: Boolean,
        private val logger: Logger,
        private val client: Client
) : LoginAtRenbeza, RequestHandler {

    override val processingUpdates: Boolean get() = true

    override fun onProcessing(request: Request, update: String?) {
        logger("Request %s ~%d ms ago in Renbeza: %s -> POS app resumed: %s", update, request.sinceLastUpdate(), request,
                client.clientManager.resumed)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        val text = if (request == null) {
            // With no request, code 200 is reported as LoginAtRenbeza not being fully supported.
            // The compatibility entry is null when capabilities or the action are unknown.
            if (failure.code == Failures.UNSUPPORTED_VERSION) {
                // Capabilities may be null, so the safe calls yield a null entry that the message
                // prints as "null".
                val capabilities = client.clientManager.capabilities
                val loginAtRenbeza: ClientCompatibility? = capabilities?.supportedActions?.get(LoginAtRenbeza::class.java)
                "LoginAtRenbeza not fully supported: $loginAtRenbeza -> %s"
            } else {
                "Could not get request id for login: %s"
            }
        } else {
            "Could not process login: $request -> %s"
        }
        logger(failure.asFailureException(request), text, failure)
    }

    override fun onSuccess(request: Request, result: Boolean) {
        val descriptor = request.capabilities!!.descriptor
        val appId = descriptor.appId
        // The app id is saved before result is checked, so it is saved for both a new login and an
        // existing one.
        saveRenbezaAppId(appId)
        // Going by the messages, true means a new login and false means Renbeza was already logged
        // in.
        if (result)
            logger("Renbeza login: %s -> %s", appId, descriptor)
        else
            logger("Renbeza already logged in: %s -> %s", appId, descriptor)
    }

    /**
     * Only logs the id; nothing is stored.
     */
    private fun saveRenbezaAppId(renbezaAppId: String?) {
        logger("SAVE RENBEZA APP ID: %s", renbezaAppId)
    }
}
