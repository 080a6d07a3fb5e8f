package io.renbeza.client.samples

import io.renbeza.client.Action
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RenbezaKey
import io.renbeza.client.config.LoginRenbeza
import io.renbeza.client.domain.RenbezaCredentials
import io.renbeza.client.domain.usernamePasswordOf

/**
 * Logs in at Renbeza with username and password credentials protected by the given [RenbezaKey].
 *
 * @param username The username of the credentials.
 * @param password The password of the credentials.
 */
class LoginRenbezaPosAppEncryptionHandler(
        override val force: Boolean,
        private val username: CharArray,
        private val password: CharArray,
        private val logger: Logger
) : LoginRenbeza {

    /**
     * state is ignored, so the same username and password are sent every time, protected with the
     * key Renbeza supplies. The arrays are kept for the handler's lifetime and are not cleared
     * here.
     */
    override fun onCredentials(request: Request, state: LoginRenbeza.State, key: RenbezaKey, callback: Action.Callback<RenbezaCredentials>) {
        callback(request, usernamePasswordOf(username, password, key))
    }

    override fun onSuccess(request: Request, result: Boolean) {
        val descriptor = request.capabilities!!.descriptor
        // true means a new login was made. false means Renbeza was already logged in.
        if (result) logger("Renbeza login: %s", descriptor) else logger("Renbeza already logged in: %s", descriptor)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        val text = if (request == null) "Could not get request id for login: %s" else "Could not process login: $request -> %s"
        logger(failure.asFailureException(request), text, failure)
    }
}
