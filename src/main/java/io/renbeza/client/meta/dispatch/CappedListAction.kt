/*
 * Passes chunked list results to a caller callback, stops accepting chunks once a size cap is
 * reached, and sends failures to the same callback with a null list.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.CallerCallback
import io.renbeza.client.ChunkedList
import io.renbeza.client.ChunkedListAction
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request

abstract class CappedListAction<T>(
        val callback: CallerCallback<List<T>>, val maxSize: Int = Int.MAX_VALUE)
    : ChunkedListAction<T>() {

    override fun deliver(request: Request, result: ChunkedList<T>) {
        // cross platform integrations get the plain item list, even when capped
        if (!result.chunk.capped || request.manager.client.clientOptions.integrator.environment.isCrossPlatform())
            // Uncapped results and cross-platform callers get the plain items of the
            // ChunkedResultList instead of the chunked wrapper.
            callback.invoke((result as ChunkedResultList<T>).items, null)
        else
            callback.invoke(result, null)
    }

    override fun onChunkReceived(size: Int, chunk: ChunkedList.Chunk?): Boolean {
        // With maxSize 100, a size of 99 gives true and 100 gives false.
        return size < maxSize
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        callback.invoke(null, failure)
    }


}
