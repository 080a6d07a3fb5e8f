package io.renbeza.client.meta.config

import android.os.PersistableBundle
import io.renbeza.client.Request
import io.renbeza.client.config.LoginRenbeza
import io.renbeza.client.meta.dispatch.ActionDescriptor
import io.renbeza.client.meta.dispatch.RequestImpl
import io.renbeza.client.meta.dispatch.RsaKey
import io.renbeza.client.meta.protocol.Message2

/**
 * Splits the login state and RSA key pair and forwards both, with the request, message and
 * callback fixed at construction.
 */
class LoginStateHandler(
        private val handler: ConfigRequestHandler,
        private val request: RequestImpl,
        private val message: Message2,
        private val function: (Request, Message2, Any?, ActionDescriptor.Parameter, PersistableBundle?, Any?, Boolean) -> Int?
) : Function2<ActionDescriptor.Parameter, Pair<LoginRenbeza.State, RsaKey>, Unit> {
    private fun onLoginState(p1: ActionDescriptor.Parameter, p2: Pair<LoginRenbeza.State, RsaKey>) {
        val loginState = p2.first
        val key = p2.second
        handler.login(request, message, loginState, key, p1, function)

    }

    override fun invoke(p1: ActionDescriptor.Parameter, p2: Pair<LoginRenbeza.State, RsaKey>) {
        onLoginState(p1, p2)
    }
}
