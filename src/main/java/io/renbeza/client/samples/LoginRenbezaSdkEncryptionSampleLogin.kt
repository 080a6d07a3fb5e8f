package io.renbeza.client.samples

import io.renbeza.client.Action
import io.renbeza.client.Descriptor
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RenbezaKey
import io.renbeza.client.config.LoginRenbeza
import io.renbeza.client.domain.RenbezaCredentials
import io.renbeza.client.domain.usernamePasswordOf

/**
 * A [LoginRenbeza] implementation supplying the username and password as is,
 * leaving their encryption to the SDK.
 *
 * @see LoginRenbezaPosServerSideEncryptionSampleLogin
 */
class LoginRenbezaSdkEncryptionSampleLogin(
    override val force: Boolean,
    private val username: CharArray,
    private val password: CharArray,
    private val logger: Logger
): LoginRenbeza {

    override fun onCredentials(request: Request, state: LoginRenbeza.State, key: RenbezaKey, callback: Action.Callback<RenbezaCredentials>) {
        // Passes the plain password with no key name; the received key is not used here because
        // the SDK does the encryption.
        callback.invoke(request, usernamePasswordOf(username, password))
    }

    override fun onSuccess(request: Request, result: Boolean) {
        val descriptor: Descriptor = request.capabilities!!.descriptor
        // True means a new login was made; false means Renbeza was already logged in.
        if (result) {
            logger("Renbeza login: %s", descriptor)
        }
        else {
            logger("Renbeza already logged in: %s", descriptor)
        }
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        // A null request means no request id was obtained, so only the failure is put in the
        // message.
        logger(failure.asFailureException(request), if (request == null) "Could not get request id for login: %s" else "Could not process login: "+request+" -> %s", failure)
    }

}
