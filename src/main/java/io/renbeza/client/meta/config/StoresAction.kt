/*
 * Adapts an ActionDelegate to GetStores, whose Store results are delivered in chunks by
 * ChunkedResultHandler. Only failure forwarding is overridden.
 */
package io.renbeza.client.meta.config

import io.renbeza.client.ActionDelegate
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.config.GetStores
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.dispatch.ChunkedResultHandler

internal class StoresAction(
    delegate: ActionDelegate
) : ChunkedResultHandler<Store>(delegate), GetStores {

    /**
     * The query is argument one as a String and linked is argument two as a Boolean, both read
     * once at construction.
     */
    override val query = delegate.arg1(String::class.java)
    override val linked = delegate.arg2(Boolean::class.java)

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        delegate.callOnFailure(manager, request, failure)
    }

}
