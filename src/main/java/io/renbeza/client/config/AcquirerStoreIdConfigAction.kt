/*
 * Holds a fixed query string and, when stores arrive, answers the callback with that query instead
 * of choosing among the stores.
 */
package io.renbeza.client.config

import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.dispatch.SuspendAction

internal class AcquirerStoreIdConfigAction(override val query: String) : SuspendAction<Store>(), ConfigureRenbeza {

    /**
     * The manager is dropped, and the failure is passed to the two-argument handler.
     */
    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) = onFailure(request, failure)

    override fun onStore(request: Request, stores: List<Store>, callback: ConfigureRenbezaOnStoreCallback) {
        // The stores list is ignored, so the result does not depend on how many stores were found.
        callback.invoke(request, query)
    }

    override fun toString(): String {
        return stringify("ConfigureRenbeza.callAwait", "acquirer-store-id: '$query'")
    }

}
