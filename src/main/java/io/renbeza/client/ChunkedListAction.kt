package io.renbeza.client

import io.renbeza.client.ChunkedList.Chunk
import io.renbeza.client.meta.dispatch.callMethod

/**
 * Action for a server response as a [ChunkedList] of [T].
 *
 * Subclasses must implement [deliver] in order to process the response.
 */
abstract class ChunkedListAction<T> : Action<List<T>>, RequestHandler {

    /**
     * Items gathered across the chunks of one response. They are cleared after delivery so the
     * next response starts with a fresh list.
     */
    internal var items: ArrayList<T>? = null
    var chunk: Chunk? = null
        private set
    val size: Int get() = items?.size ?: 0

    private var requestCode : Long?= null

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        items = null
        chunk = null
        super<Action>.onFailure(manager, request, failure)
    }

    override fun onRequest(request: Request) {
        this.requestCode = request.requestCode
    }

    override fun onSuccess(request: Request, result: List<T>) {

        // Items is `null` if we previously delivered.
        if (items == null) items = result.size.let { ArrayList(it) }

        // Whether a chunk callback stopped any further chunks.
        var pendingChunks = false

        (request as Chunkable).processChunks(result, ChunkCallbackIndexed<T> { item, last, current, _ ->
            items?.add(item)
            // Returning true for every item but the last keeps the iteration going.
            if (!last) true else {
                chunk = current
                // Returning false at the last item requests no further chunk, so the items are
                // delivered now. A false from onChunk also marks the delivery as capped.
                if (current == null || current.last) false
                else onChunk(size, current).also { pendingChunks = !it }
            }
        }).also {
            // A further chunk was requested, so the items are kept and delivery waits for the
            // onSuccess of that chunk.
            if (!it) return // Further chunks are being processed
        }

        // Capped when onChunk stopped early or the received chunk was itself capped.
        deliver(request, items!!.asChunked(request, null, chunk,
                pendingChunks || chunk?.capped ?: false))

        items = null
        chunk = null
    }

    /**
     * Called when the last item of a [chunk] that is not the last chunk has been received.
     * Returning `false` stops processing, and the items received so far are delivered as capped.
     */
    @Suppress("DEPRECATION")
    open fun onChunk(size: Int, chunk: Chunk?) = onChunkReceived(size, chunk)

    /**
     * The default of true keeps further chunks coming.
     */
    @Deprecated("As of 1.4.0, use ChunkedListAction.onChunk", ReplaceWith("onChunk"))
    open fun onChunkReceived(size: Int, chunk: Chunk?) = true

    abstract fun deliver(request: Request, result: ChunkedList<T>)

    override fun toString() = callMethod("ChunkedListAction", requestCode, "size: $size")
}
