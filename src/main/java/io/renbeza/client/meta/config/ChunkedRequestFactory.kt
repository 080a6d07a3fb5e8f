package io.renbeza.client.meta.config

import io.renbeza.client.chunk
import android.os.PersistableBundle
import io.renbeza.client.Request
import io.renbeza.client.meta.acquirer.StoreImpl
import io.renbeza.client.meta.dispatch.ActionDescriptor
import io.renbeza.client.meta.dispatch.RequestImpl
import io.renbeza.client.meta.protocol.Message2
import kotlin.jvm.functions.Function7

/**
 * Binds a store list and callback into a StoreLookup, supplying the request's posData and the
 * fixed parameter on every call.
 */
class ChunkedRequestFactory(
        private val request: RequestImpl,
        private val list: List<StoreImpl>,
        private val function: Function7<Request, Message2, Any?, ActionDescriptor.Parameter, PersistableBundle?, Any?, Boolean, Int>,
        private val parameter: ActionDescriptor.Parameter) : Function1<StoreLookup?, StoreLookup> {

    private fun create(lookup: StoreLookup?): StoreLookup {
        // Chunking runs on each invoke, so every lookup gets its own chunk list.
        val chunkList = chunk(list);
        // The pending message, when present, is passed on instead of the store.
        return StoreLookup(request, chunkList) { _, req, msg, store, pending, rule, respond ->
            function(req, msg, pending ?: store, parameter, req.options.posData, rule, respond)
        }
    }

    override fun invoke(p1: StoreLookup?): StoreLookup {
        return create(p1);
    }

}
