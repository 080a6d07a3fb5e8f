/*
 * Supplies fixed credentials to a Renbeza login request and logs its progress, outcome and
 * failures. onCredentials passes the stored credentials to the callback, and onProcessing logs
 * each update together with the time since the last update. onSuccess saves the app id from the
 * request's descriptor. onFinal clobbers the credentials through the config manager, logs them
 * beside the usernameChars and passwordCodes arrays (which are only read for logging), then runs
 * the RequestHandler default.
 */
package io.renbeza.client.samples

import io.renbeza.client.Action
import io.renbeza.client.Client
import io.renbeza.client.Descriptor
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandler
import io.renbeza.client.RenbezaKey
import io.renbeza.client.config.ConfigManager
import io.renbeza.client.config.LoginRenbeza
import io.renbeza.client.domain.RenbezaCredentials
import io.renbeza.client.domain.UsernamePassword
import io.renbeza.client.sinceLastUpdate

/**
 * A [LoginRenbeza] implementation supplied with credentials, reporting processing updates
 * and clobbering the credentials once the request is final.
 */
class LoginRenbezaSampleLogin(override val force: Boolean,
                              private val logger: Logger,
                              private val client: Client,
                              private val credentials: RenbezaCredentials,
                              private val usernameChars: CharArray,
                              private val passwordCodes: IntArray): LoginRenbeza, RequestHandler {

    /**
     * Must be true for onProcessing to receive updates while Renbeza handles the request.
     */
    override val processingUpdates: Boolean = true

    fun saveAppId(renbezaAppId: String) {
        logger("SAVE RENBEZA APP ID: %s", renbezaAppId)
    }

    override fun onCredentials(request: Request, state: LoginRenbeza.State, key: RenbezaKey, callback: Action.Callback<RenbezaCredentials>) {
        // The `!!` throws if the request has no capabilities, so credentials are supplied only
        // after the lock state has been read.
        logger("Renbeza %s, credentials state: %s", if (request.capabilities!!.readiness.locked) "is locked" else "is not locked", state)
        callback.invoke(request, credentials)
    }

    override fun onProcessing(request: Request, update: String?) {
        // The arguments fill the placeholders in order: update, elapsed milliseconds, request,
        // then whether the POS app is resumed.
        logger("Request %s ~%d ms ago in Renbeza: %s -> POS app resumed: %s", update, request.sinceLastUpdate(), request, client.clientManager.resumed)
    }

    override fun onSuccess(request: Request, result: Boolean) {
        // Throws when capabilities is null, before the app id is saved.
        val descriptor: Descriptor = request.capabilities!!.descriptor
        val appId = descriptor.appId
        // The app id is saved whether this was a new login or Renbeza was already logged in.
        saveAppId(appId)
        if (result) {
            logger("Renbeza login: %s -> %s", appId, descriptor)
        } else {
            logger("Renbeza already logged in: %s -> %s", appId, descriptor)
        }
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        logger(failure.asFailureException(request), if (request == null) "Could not get request id for login: %s" else "Could not process login: "+request+" -> %s", failure)
    }

    /**
     * The cast throws ClassCastException when the manager is not a ConfigManager, so clobbering
     * and logging are skipped.
     */
    override fun onFinal(manager: Manager<*>, requestCode: Long?, request: Request, produced: Any?) {
        // Clobber the credentials, then log the original and the clobbered values.
        (manager as ConfigManager).clobber(credentials)
        // The safe casts yield null when the credentials are not UsernamePassword, and the
        // clobbered line then logs nulls.
        val username: CharArray? = (credentials as? UsernamePassword)?.username
        val password: IntArray? = (credentials as? UsernamePassword)?.password?.password
        // Each %<s reuses the previous argument, so every array is formatted twice.
        logger("Original credentials:  (username, password) = (%#s=%<s, %#s=%<s)", usernameChars, passwordCodes)
        logger("Clobbered credentials: (username, password) = (%#s=%<s, %#s=%<s)", username, password)
        super<RequestHandler>.onFinal(manager, requestCode, request, produced)
    }

}
