/*
 * Unpacks a pair holding a login state and an RSA key, then hands both to the handler's login. The
 * request, message, parameter and result function go with them, and all but the parameter are
 * fixed at construction.
 */
package io.renbeza.client.meta.config

import android.os.PersistableBundle
import io.renbeza.client.Request
import io.renbeza.client.config.LoginRenbeza
import io.renbeza.client.meta.dispatch.ActionDescriptor
import io.renbeza.client.meta.dispatch.RequestImpl
import io.renbeza.client.meta.dispatch.RsaKey
import io.renbeza.client.meta.protocol.Message2

class LoginStateHandler(
        private val handler: ConfigRequestHandler,
        private val request: RequestImpl,
        private val message: Message2,
        private val function: (Request, Message2, Any?, ActionDescriptor.Parameter, PersistableBundle?, Any?, Boolean) -> Int?
) : Function2<ActionDescriptor.Parameter, Pair<LoginRenbeza.State, RsaKey>, Unit> {
    private fun onLoginState(parameter: ActionDescriptor.Parameter, stateAndKey: Pair<LoginRenbeza.State, RsaKey>) {
        val loginState = stateAndKey.first
        val key = stateAndKey.second
        // Any value returned by login is discarded, so a login outcome can only reach callers
        // through the function passed in.
        handler.login(request, message, loginState, key, parameter, function)

    }

    /**
     * The parameter comes first and the pair second, in the order of the Function2 type arguments.
     */
    override fun invoke(parameter: ActionDescriptor.Parameter, stateAndKey: Pair<LoginRenbeza.State, RsaKey>) {
        onLoginState(parameter, stateAndKey)
    }
}
