/*
 * Adapts an ActionDelegate to GetCapabilities for a Capabilities result. Only the failure path is
 * overridden, passing manager, request and failure straight to the delegate.
 */
package io.renbeza.client.meta.config

import io.renbeza.client.ActionDelegate
import io.renbeza.client.Capabilities
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.config.GetCapabilities
import io.renbeza.client.meta.dispatch.DelegatingActionHandler

internal class CapabilitiesAction(
    delegate: ActionDelegate
) : DelegatingActionHandler<Capabilities>(delegate), GetCapabilities {

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        delegate.callOnFailure(manager, request, failure)
    }

}
