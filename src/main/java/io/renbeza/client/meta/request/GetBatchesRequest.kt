package io.renbeza.client.meta.request

import io.renbeza.client.ActionDelegate
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Batch
import io.renbeza.client.meta.dispatch.ChunkedResultHandler
import io.renbeza.client.transaction.GetBatches

/**
 * Delegate class to in turn dispatch a get-batches request. Failures are passed on to the delegate.
 */
internal class GetBatchesRequest(delegate: ActionDelegate) : ChunkedResultHandler<Batch>(delegate), GetBatches {

    /**
     * Only failures are forwarded here; there is no onResult override, so result handling stays
     * with ChunkedResultHandler.
     */
    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        delegate.callOnFailure(manager, request, failure)
    }

}
