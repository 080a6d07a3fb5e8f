package io.renbeza.client.config

import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.meta.dispatch.SuspendAction

/**
 * Suspending LaunchRenbeza; a null action is left out of toString entirely.
 */
internal class LaunchRenbezaAction(override val action: String?) : SuspendAction<Boolean>(), LaunchRenbeza {

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) = onFailure(request, failure)

    override fun toString() = stringify("LaunchRenbeza.callAwait", action?.let { "action: '$it'" })

}
