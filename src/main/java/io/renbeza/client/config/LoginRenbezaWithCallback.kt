/*
 * Suspending LoginRenbeza that leaves each credential request to a supplied
 * LoginRenbezaOnCredentials, so the caller decides per state what to send back.
 */
package io.renbeza.client.config

import io.renbeza.client.Action
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RenbezaKey
import io.renbeza.client.domain.RenbezaCredentials
import io.renbeza.client.meta.dispatch.SuspendAction

internal class LoginRenbezaWithCallback(forced: Boolean, val credentials: LoginRenbezaOnCredentials) : SuspendAction<Boolean>(), LoginRenbeza {

    override val force = forced

    /**
     * Request, state, key and callback pass through unchanged, so answering or failing the
     * callback is up to the delegate.
     */
    override fun onCredentials(request: Request, state: LoginRenbeza.State, key: RenbezaKey, callback: Action.Callback<RenbezaCredentials>) = credentials.onCredentials(request, state, key, callback)

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) = onFailure(request, failure)

    override fun toString() = stringify("LoginRenbeza.callAwait", "force: $force" )

}
