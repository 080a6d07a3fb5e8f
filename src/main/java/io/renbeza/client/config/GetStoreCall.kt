/*
 * Turns the events of one GetStore request into calls on the caller's callback. The request is
 * passed on unchanged, a failure becomes callback(null, failure) and a success becomes
 * callback(store, null). toString describes the call by one of its two identifiers.
 */
package io.renbeza.client.config

import io.renbeza.client.meta.dispatch.callMethod
import io.renbeza.client.onRequest
import io.renbeza.client.CallerCallback
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.domain.Store

internal class GetStoreCall(
        override val acquirerStoreId: String?,
        override val storeId: Long?,
        private val callback: CallerCallback<Store>,
        private val requestId: Long?
) : GetStore, RequestHandlerOnRequest {

    override fun onRequest(request: Request) = callback.onRequest(request)

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) =
            callback(null, failure)

    override fun onSuccess(request: Request, result: Store) =
            callback(result, null)

    override fun toString() =
            when {
                // acquirerStoreId takes precedence: with 'A1' and 7 set, only the acquirer id is
                // shown, and storeId is described only when it is null.
                acquirerStoreId != null -> callMethod("GetStore.call", requestId, "acquirer-store-id: '${acquirerStoreId}'")
                else -> callMethod("GetStore.call", requestId, storeId?.let { "store-id: ${it}" })
            }

}
