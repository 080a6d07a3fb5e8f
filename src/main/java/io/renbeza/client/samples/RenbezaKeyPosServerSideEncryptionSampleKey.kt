package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.Request
import io.renbeza.client.RenbezaKey
import io.renbeza.client.RenbezaKeyTypes
import io.renbeza.client.config.GetRenbezaKey

import kotlin.jvm.internal.Ref

/**
 * A [GetRenbezaKey] implementation that encrypts the password with the received [RenbezaKey],
 * keeps the key name and then requests the given login.
 *
 * @see LoginRenbezaPosServerSideEncryptionSampleLogin
 */
class RenbezaKeyPosServerSideEncryptionSampleKey(
    private val keyName: Ref.ObjectRef<String>,
    private val encryptedPassword: Ref.ObjectRef<ByteArray>,
    private val password: CharArray,
    private val client: Client,
    private val login: LoginRenbezaPosServerSideEncryptionSampleLogin
) : GetRenbezaKey {

    override val type: RenbezaKeyTypes = RenbezaKeyTypes.PASSWORD

    override fun onSuccess(request: Request, result: RenbezaKey) {
        // Both refs must be set before the login is requested, because the login's onCredentials
        // reads them.
        keyName.element = result.name
        encryptedPassword.element = result.encrypt(password)
        // Reuses this request's code for the login request, then processes it once it is created.
        client.configManager.requestFor(login, request.requestCode, ::processRequest)
    }

}

/**
 * Simple global (static) helper method for use as a "lambda".
 */
private fun processRequest(request: Request) {
    request.process()
}
