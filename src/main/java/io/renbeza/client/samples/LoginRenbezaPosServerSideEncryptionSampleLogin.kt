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

import kotlin.jvm.internal.Ref

/**
 * A [LoginRenbeza] implementation supplying credentials with a password already encrypted by a [RenbezaKey],
 * together with the name of that key.
 *
 * @see LoginRenbezaSdkEncryptionSampleLogin
 */
class LoginRenbezaPosServerSideEncryptionSampleLogin(
    override val force: Boolean,
    private val keyName: Ref.ObjectRef<String>,
    private val encryptedPassword: Ref.ObjectRef<ByteArray>,
    private val password: CharArray,
    private val logger: Logger
): LoginRenbeza {

    /**
     * Reads both shared refs at call time, so it sees what
     * RenbezaKeyPosServerSideEncryptionSampleKey stored before requesting this login. The received
     * key is not used because the password is already encrypted.
     */
    override fun onCredentials(request: Request, state: LoginRenbeza.State, key: RenbezaKey, callback: Action.Callback<RenbezaCredentials>) {
        callback.invoke(request, usernamePasswordOf(password, encryptedPassword.element, keyName.element))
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
        // A null request means no request id was obtained, so the message cannot include the
        // request.
        logger(failure.asFailureException(request), if (request == null) "Could not get request id for login: %s" else "Could not process login: "+request+" -> %s", failure)
    }

}
