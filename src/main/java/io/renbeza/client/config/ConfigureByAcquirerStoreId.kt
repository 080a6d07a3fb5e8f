/*
 * Configures the client for one store named by its acquirer store id. The id serves as the query,
 * and when stores come back the same id goes to the selection callback instead of a choice from
 * the list. Request and abort notices pass straight to the caller's callback, and the outcome
 * reaches it as a result-or-failure pair.
 */
package io.renbeza.client.config

import io.renbeza.client.onAbort
import io.renbeza.client.onRequest
import io.renbeza.client.CallerCallback
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnAbort
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.dispatch.BlockingAction
import io.renbeza.client.meta.dispatch.callMethod

// configure by id
internal class ConfigureByAcquirerStoreId(
        private val acquirerStoreId: String,
        private val callback: CallerCallback<Store?>,
        private val timeout: Long?)
    : BlockingAction<Store>(),
      ConfigureRenbeza,
      RequestHandlerOnRequest,
      RequestHandlerOnAbort {

    override val query: String? = acquirerStoreId

    override fun onAbort(request: Request, aborted: Boolean, failure: Failure?) = callback.onAbort(request, aborted, failure)

    override fun onRequest(request: Request) = callback.onRequest(request)

    override fun onStore(request: Request, stores: List<Store>, callback: ConfigureRenbezaOnStoreCallback) {
        // The received stores list is ignored, so selection rests on the id alone. Inside this
        // method, the parameter named callback shadows the caller's callback field.
        callback.invoke(request, acquirerStoreId)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        // The BlockingAction failure handling runs before the caller is told, so the base class
        // has already reacted when the callback sees the failure.
        super<BlockingAction>.onFailure(manager, request, failure)
        callback.invoke(null, failure)
    }

    override fun onSuccess(request: Request, result: Store) {
        callback.invoke(result, null)
    }

    /**
     * The id is quoted in the description text passed to callMethod.
     */
    override fun toString(): String = callMethod("ConfigureRenbeza.call", timeout, "acquirer-store-id: '$acquirerStoreId'")

}
