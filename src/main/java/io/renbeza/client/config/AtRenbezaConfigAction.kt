/*
 * A configuration action with no parameters, which adds only failure forwarding and a description
 * to the store suspend action.
 */
package io.renbeza.client.config

import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.dispatch.SuspendAction

internal class AtRenbezaConfigAction : SuspendAction<Store>(), ConfigureAtRenbeza {

    /**
     * The manager argument is dropped, and only the request and failure are passed on.
     */
    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) = onFailure(request, failure)

    override fun toString(): String  {
        return stringify("ConfigureAtRenbeza.callAwait")
    }

}
