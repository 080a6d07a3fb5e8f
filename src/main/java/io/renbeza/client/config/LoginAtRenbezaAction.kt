package io.renbeza.client.config

import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.meta.dispatch.SuspendAction

/**
 * Suspending LoginAtRenbeza; force is exactly the flag given, with no other way to force it.
 */
internal class LoginAtRenbezaAction(forced: Boolean) : SuspendAction<Boolean>(), LoginAtRenbeza {

    override val force = forced

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) = onFailure(request, failure)

    override fun toString() = stringify("LoginAtRenbeza.callAwait", "force: $force")

}
