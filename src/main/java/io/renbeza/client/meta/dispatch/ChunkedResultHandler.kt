/*
 * Splits a list result into its items and chunk marker and hands the pair to the delegate, while
 * failures pass straight through.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.ActionDelegate
import io.renbeza.client.ChunkedList
import io.renbeza.client.Failure
import io.renbeza.client.ListActionDelegate
import io.renbeza.client.Manager
import io.renbeza.client.Request

/**
 * Construction fails with a cast error unless the delegate is a ListActionDelegate.
 */
internal open class ChunkedResultHandler<R>(delegate: ActionDelegate) : DelegatingActionHandler<List<R>>(delegate as ListActionDelegate) {

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) = delegate.callOnFailure(manager, request, failure)

    fun deliverChunk(request: Request, result: List<R>?) {
        val chunked = result as? ChunkedResultList<R>
        // A plain list passes through whole with a null chunk, and a null result gives a null
        // list.
        val list = chunked?.items ?: result
        val chunk: ChunkedList.Chunk? = chunked?.chunk
        delegate.callOnSuccess(request, list to chunk)
    }

    override fun onSuccess(request: Request, result: List<R>) = deliverChunk(request, result)

}
