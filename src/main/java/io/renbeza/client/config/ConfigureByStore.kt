/*
 * Configures the client with a Store object the caller already holds. Its acquirer store id is the
 * query, and that same Store is handed to the selection callback whatever list arrives. Before a
 * request is passed on, its compatibility may be lowered to partial. Results and failures then
 * reach the caller's callback as in the other configure calls.
 */
package io.renbeza.client.config

import io.renbeza.client.onRequest
import io.renbeza.client.supportedAction
import io.renbeza.client.CallerCallback
import io.renbeza.client.ClientCompatibility
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.dispatch.BlockingAction
import io.renbeza.client.meta.dispatch.callMethod

// local store
internal class ConfigureByStore(
        private val store: Store,
        private val callback: CallerCallback<Store?>,
        private val timeout: Long?)
    : BlockingAction<Store>(),
      ConfigureRenbeza,
      RequestHandlerOnRequest {

    override val query: String? = store.acquirerStoreId

    override fun onRequest(request: Request) {
        // fall back to partial compatibility when the action is not fully supported
        if (request.supportedAction() != ClientCompatibility.FULL) {
            request.options.compatibility = ClientCompatibility.PARTIAL
        }

        callback.onRequest(request)
    }

    override fun onStore(request: Request, stores: List<Store>, callback: ConfigureRenbezaOnStoreCallback) {
        // The whole Store is passed rather than an id string, and the received list is ignored.
        callback.invoke(request, store)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        super<BlockingAction>.onFailure(manager, request, failure)
        callback.invoke(null, failure)
    }

    override fun onSuccess(request: Request, result: Store) {
        callback.invoke(result, null)
    }

    /**
     * The store's own toString text appears in the description.
     */
    override fun toString(): String = callMethod("ConfigureRenbeza.call", timeout, "store: $store")

}
