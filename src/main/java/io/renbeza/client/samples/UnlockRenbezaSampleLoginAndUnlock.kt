/*
 * Supplies credentials for a Renbeza login, adding the password only when readiness reports a
 * lock, and logs each outcome. onCredentials answers through the callback it is given, while
 * onFailure and onSuccess only write log lines.
 */
package io.renbeza.client.samples

import io.renbeza.client.Action
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RenbezaKey
import io.renbeza.client.config.LoginRenbeza
import io.renbeza.client.domain.RenbezaCredentials
import io.renbeza.client.domain.plus

/**
 * Logs in, and when readiness reports Renbeza locked, adds the password so the same login also
 * unlocks.
 */
class UnlockRenbezaSampleLoginAndUnlock(val logger: Logger, private val credentials: RenbezaCredentials, private val password: CharArray) : LoginRenbeza {

    /**
     * Readiness is read once and used for both the log text and the credentials choice, so the two
     * always agree.
     */
    override fun onCredentials(request: Request, state: LoginRenbeza.State, key: RenbezaKey, callback: Action.Callback<RenbezaCredentials>) {
        // The !! throws a NullPointerException when capabilities is null, before anything is
        // logged or the callback is called.
        val readiness = request.capabilities!!.readiness
        val lock = if (readiness.locked) "is locked" else "is not locked"
        logger("Renbeza %s, credentials state: %s", lock, state)

        // A locked Renbeza also needs the password to unlock
        val provided = if (readiness.locked) credentials + password else credentials
        // Example: with readiness locked, the callback gets credentials + password; when not
        // locked, it gets credentials unchanged.
        callback(request, provided)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        if(request == null) logger(failure.asFailureException(request), "Could not get request id for unlock: %s", failure)
        else logger(failure.asFailureException(request), "Could not process unlock: $request -> %s", failure)
    }

    override fun onSuccess(request: Request, result: Boolean) {
        // The result flag is ignored, so the same message is logged whatever value arrives.
        logger("Renbeza login and unlocked: %s", request.capabilities!!.descriptor)
    }

}
