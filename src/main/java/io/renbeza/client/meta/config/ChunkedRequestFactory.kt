/*
 * Builds a StoreLookup over the store list split into chunks. Its callback forwards each reply to
 * the fixed result function, together with the parameter, the request's posData and the whole
 * unchunked list. The final flag is passed through unchanged.
 */
package io.renbeza.client.meta.config

import io.renbeza.client.chunk
import android.os.PersistableBundle
import io.renbeza.client.Request
import io.renbeza.client.meta.acquirer.StoreImpl
import io.renbeza.client.meta.dispatch.ActionDescriptor
import io.renbeza.client.meta.dispatch.RequestImpl
import io.renbeza.client.meta.protocol.Message2
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.dispatch.PendingResponse

class ChunkedRequestFactory(
        private val request: RequestImpl,
        private val list: List<StoreImpl>,
        private val function: (Request, Message2, Any?, ActionDescriptor.Parameter, PersistableBundle?, Any?, Boolean) -> Int?,
        private val parameter: ActionDescriptor.Parameter) : (PendingResponse<Store>?) -> StoreLookup {

    /**
     * The lookup argument is never read. Each call chunks the list again and returns a new
     * StoreLookup, so lookups built from one factory share no chunk state.
     */
    private fun create(lookup: PendingResponse<Store>?): StoreLookup {
        val chunkList = chunk(list);
        // A failure or next chunk, when no store is given, is passed on instead of the store, with
        // the full store list offered.
        return StoreLookup(request, chunkList) { _, req, msg, store, extra, final ->
            function(req, msg, store ?: extra, parameter, req.options.posData, list, final)
        }
    }

    /**
     * Whatever PendingResponse is given, the result depends only on the constructor values.
     */
    override fun invoke(lookup: PendingResponse<Store>?): StoreLookup {
        return create(lookup);
    }

}
