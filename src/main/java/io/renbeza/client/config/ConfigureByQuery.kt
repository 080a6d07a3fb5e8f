/*
 * Configures the client from a query that may be null. The choice among returned stores is left to
 * the supplied ConfigureRenbezaOnStore listener, which receives the request, the list and the
 * callback to answer with. Outcomes reach the caller's callback as result-or-failure pairs, and
 * the base BlockingAction failure handling runs first.
 */
package io.renbeza.client.config

import io.renbeza.client.onRequest
import io.renbeza.client.CallerCallback
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.dispatch.BlockingAction
import io.renbeza.client.meta.dispatch.callMethod

// configure by query, store selection delegated to the given listener
internal class ConfigureByQuery(
        override val query: String?,
        private val callback: CallerCallback<Store?>,
        private val store: ConfigureRenbezaOnStore,
        private val timeout: Long?)
    : BlockingAction<Store>(),
      ConfigureRenbeza,
      RequestHandlerOnRequest {

    override fun onRequest(request: Request) = callback.onRequest(request)

    override fun onStore(request: Request, stores: List<Store>, callback: ConfigureRenbezaOnStoreCallback) {
        // this.store is the listener field. The parameter named callback shadows the caller's
        // callback here and is handed on as is.
        this.store.onStore(request, stores, callback)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        super<BlockingAction>.onFailure(manager, request, failure)
        callback.invoke(null, failure)
    }

    override fun onSuccess(request: Request, result: Store) {
        callback.invoke(result, null)
    }

    /**
     * With a null query the argument text is left out, so only the call name and timeout go to
     * callMethod.
     */
    override fun toString(): String =
        callMethod("ConfigureRenbeza.call", timeout, if (query == null) null else "query: '$query'")
}
