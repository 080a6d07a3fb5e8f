/*
 * A configuration action with an optional query that hands store selection to the supplied
 * ConfigureRenbezaOnStore.
 */
package io.renbeza.client.config

import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.dispatch.SuspendAction

internal class StoreQueryConfigAction(
        override val query: String?,
        private val store: ConfigureRenbezaOnStore) : SuspendAction<Store>(), ConfigureRenbeza {

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) = onFailure(request, failure)

    override fun onStore(request: Request, stores: List<Store>, callback: ConfigureRenbezaOnStoreCallback) {
        // The request, stores and callback pass through unchanged.
        store.onStore(request, stores, callback)
    }

    override fun toString(): String {
        // A null query gives a null argument to stringify.
        val arg = if (query != null) "query: '$query'" else null
        return stringify("ConfigureRenbeza.callAwait", arg)
    }

}
