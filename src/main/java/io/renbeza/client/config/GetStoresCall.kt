/*
 * Handles one GetStores request on top of CappedListAction, which is handed the list callback,
 * while GetStores exposes query and linked. Request notices reach both the base class and the
 * caller, and failures use the base class's handling.
 */
package io.renbeza.client.config

import io.renbeza.client.meta.dispatch.callMethod
import io.renbeza.client.onRequest
import io.renbeza.client.CallerCallback
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.dispatch.CappedListAction

internal class GetStoresCall(
        override val query: String?,
        override val linked: Boolean?,
        callback: CallerCallback<List<Store>>,
        private val requestId: Long?
) : CappedListAction<Store>(callback), GetStores {

    override fun onRequest(request: Request) {
        // Base handling runs before the caller is told of the request.
        super.onRequest(request)
        callback.onRequest(request)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) =
            super<CappedListAction>.onFailure(manager, request, failure)

    override fun toString() =
            when {
                // query wins over linked, and linked is described only when query is null.
                query != null -> callMethod("GetStores.call", requestId, "query: '${query}'")
                else -> callMethod("GetStores.call", requestId, linked?.let { "linked: ${it}" })
            }

}
