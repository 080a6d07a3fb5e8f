/*
 * Wraps a batch-list request. The CappedListAction base gets the list callback and every event,
 * and request notifications are also passed to the caller's callback.
 */
package io.renbeza.client.transaction

import io.renbeza.client.meta.dispatch.callMethod
import io.renbeza.client.onRequest
import io.renbeza.client.CallerCallback
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Batch
import io.renbeza.client.meta.dispatch.CappedListAction

internal class GetBatchesCall(
        private val listCallback   : CallerCallback<List<Batch>>,
        private val timeout        : Long?)
        : CappedListAction<Batch>(listCallback),
        GetBatches
{
    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        super<CappedListAction>.onFailure(manager, request, failure)
    }

    override fun onRequest(request: Request) {
        // The base sees the request first, so the caller is notified only after it.
        super.onRequest(request)
        listCallback.onRequest(request)
    }

    // Only the timeout goes into the description, because this call takes no request id or locale.
    override fun toString() = callMethod("GetBatches.call", timeout)
}
