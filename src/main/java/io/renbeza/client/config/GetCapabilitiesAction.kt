/*
 * Suspending GetCapabilities action that yields Capabilities and describes its call in toString.
 */
package io.renbeza.client.config

import io.renbeza.client.Capabilities
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.meta.dispatch.SuspendAction

internal class GetCapabilitiesAction : SuspendAction<Capabilities>(), GetCapabilities {

    /**
     * Drops the manager and hands the failure on to the two-argument onFailure.
     */
    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) = onFailure(request, failure)

    override fun toString() = stringify("GetCapabilities.callAwait")

}
