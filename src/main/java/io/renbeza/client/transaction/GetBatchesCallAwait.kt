package io.renbeza.client.transaction

import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Batch
import io.renbeza.client.meta.dispatch.PagedList

/**
 * Takes no filters and calls PagedList with no argument, unlike GetTransactionsCall, which passes
 * 1000.
 */
internal class GetBatchesCallAwait : PagedList<Batch>(), GetBatches {

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        onFailure(request, failure)
    }

    override fun toString(): String {
        return stringify("GetBatches.callAwait")
    }
}

internal fun batchesAction() = GetBatchesCallAwait()
