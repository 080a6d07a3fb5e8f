/*
 * Answers a forced Renbeza login by choosing between a username-password pair and the stored
 * credentials according to the credentials state, and logs progress and outcome. As a
 * RequestHandler it also reports processing updates together with the client manager's resumed
 * flag. onCredentials replies through the given callback, and the other handlers only log.
 */
package io.renbeza.client.samples

import io.renbeza.client.Action
import io.renbeza.client.Client
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandler
import io.renbeza.client.RenbezaKey
import io.renbeza.client.config.LoginRenbeza
import io.renbeza.client.domain.RenbezaCredentials
import io.renbeza.client.domain.UsernamePassword
import io.renbeza.client.sinceLastUpdate

class WrongLoginRenbezaSampleLogin(private val logger: Logger, val client: Client, private val password: UsernamePassword, private val credentials: RenbezaCredentials) : LoginRenbeza, RequestHandler {

    /**
     * Both flags are fixed to true for every instance, not taken from the constructor.
     */
    override val force: Boolean = true
    override val processingUpdates: Boolean = true

    override fun onCredentials(request: Request, state: LoginRenbeza.State, key: RenbezaKey, callback: Action.Callback<RenbezaCredentials>) {
        val lock = if (request.capabilities!!.readiness.locked) "is locked" else "is not locked"
        logger("Renbeza %s, credentials state: %s", lock, state)
        // Example: state ENTER_CREDENTIALS sends the UsernamePassword held in password, and every
        // other state sends credentials.
        callback(request, if (state == LoginRenbeza.State.ENTER_CREDENTIALS) password else credentials)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        if(request == null) logger(failure.asFailureException(request), "Could not get request id for login: %s", failure)
        else logger(failure.asFailureException(request), "Could not process login: $request -> %s", failure)
    }

    /**
     * update may be null and is passed to the formatter unchanged.
     */
    override fun onProcessing(request: Request, update: String?) {
        // Arguments fill the format in order: update first, then the elapsed ms from
        // sinceLastUpdate, then the request and the resumed flag.
        logger("Request %s ~%d ms ago in Renbeza: %s -> POS app resumed: %s", update, request.sinceLastUpdate(), request, client.clientManager.resumed)
    }

    override fun onSuccess(request: Request, result: Boolean) {
        // The !! throws when capabilities is null, so neither success message is logged in that
        // case.
        val descriptor = request.capabilities!!.descriptor
        // A true result logs the credentials object through its string form, and false is logged
        // as an existing login.
        if (result) logger("Renbeza login: %s -> %s", credentials, descriptor)
        else logger("Renbeza already logged in: %s", descriptor)
    }

}
