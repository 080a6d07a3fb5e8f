@file:JvmName("ChunkedUtil")

package io.renbeza.client

import io.renbeza.client.ChunkedList.Chunk
import io.renbeza.client.meta.dispatch.ChunkedResultList

/**
 * Converts the given list to an instance of a [ChunkedList], using [chunkable] to deal with chunks (if any).
 */
@Suppress("UNCHECKED_CAST")
fun <T> asChunked(chunkable: Chunkable, list: List<T>): ChunkedList<T> =
        ChunkedResultList.create(chunkable, list as List<Any>) as ChunkedList<T>

/**
 * Converts the given collection to an instance of a [ChunkedList]. This is accomplished by using
 * [chunkable] to deal with chunks (if any).
 */
@Suppress("UNCHECKED_CAST")
fun <T> Collection<T>.asChunked(chunkable: Chunkable, start: Chunk? = null, end: Chunk? = null, capped : Boolean = false): ChunkedList<T> =
        ChunkedResultList.create(chunkable, this as Collection<Any>, start, end, capped) as ChunkedList<T>

/**
 * Obtains the chunk of [chunked], if it is a [Chunk], a [ChunkedList] or a [ChunkedListAction].
 */
fun chunk(chunked: Any?): Chunk? = when (chunked) {
    is Chunk -> chunked
    is ChunkedList<*> -> chunked.chunk
    is ChunkedListAction<*> -> chunked.chunk
    else -> null
}

/**
 * Returns whether [chunked] has a chunk, or is a [Chunkable] that is chunked.
 */
fun chunked(chunked: Any?): Boolean = chunk(chunked) != null || (chunked as? Chunkable)?.chunked ?: false

/**
 * Invokes [callback] for an item, ignoring the index.
 */
internal inline fun <T> invokeCallback(callback: ChunkCallback<T>, item: T, last: Boolean, chunk: Chunk?, ignored: Int) =
        callback.invoke(item, last, chunk)

/**
 * Invokes [callback] for an item, ignoring the index.
 */
internal inline fun <T> invokeCallbackChunked(callback: ChunkCallback<T>, item: T, last: Boolean, chunk: Chunk?, ignored: Int) =
        callback.invoke(item, last, chunk)

/**
 * Invokes [callback] for an item, ignoring the index.
 */
internal inline fun <T> invokeCallbackOrdered(callback: ChunkCallback<T>, item: T, last: Boolean, chunk: Chunk?, ignored: Int) =
        callback.invoke(item, last, chunk)

/**
 * Invokes [callback] for an item with [localChunk], ignoring the given chunk and index.
 */
internal fun <T> invokeCallbackWithChunk(callback: ChunkCallback<T>, localChunk: Chunk?, item: T, last: Boolean, chunk: Chunk?, ignored: Int) =
        callback.invoke(item, last, localChunk)

/**
 * Processes chunks as applicable, calling [callback] for each item in [data].
 *
 * @see [processChunks] -- Alternative callback.
 */
fun <T> processChunks(response: Action.ChunkableCallback<T>, data: List<T>?, callback: ChunkCallback<T>): Boolean =
        processChunks(response, data, ChunkCallbackIndexed<T> { item, last, chunk, ignored -> invokeCallbackOrdered(callback, item, last, chunk, ignored) })

/**
 * Processes chunks as applicable, calling [callback] for each item in [data] and its index.
 */
fun <T> processChunks(response: Action.ChunkableCallback<T>, data: List<T>?, callback: ChunkCallbackIndexed<T>): Boolean =
        processChunks(response, data, chunk(data), callback)

/**
 * Processes chunks as applicable, calling [callback] for each item in [list].
 *
 * @see [processChunks] -- Alternative callback.
 */
fun <T> Chunkable.processChunks(list: List<T>?, callback: ChunkCallback<T>): Boolean =
        processChunks(this, list, chunk(list), ChunkCallbackIndexed<T> { item, last, chunk, ignored -> invokeCallbackChunked(callback, item, last, chunk, ignored) })

/**
 * Processes chunks as applicable, calling [callback] for each item in [list] and its index.
 */
fun <T> Chunkable.processChunks(list: List<T>?, callback: ChunkCallbackIndexed<T>): Boolean =
        processChunks(this, list, chunk(list), callback)

/**
 * Processes chunks as applicable, calling [callback] for each item in [list] with [chunk].
 */
fun <T> processChunks(chunkable: Chunkable, list: List<T>?, chunk: Chunk?, callback: ChunkCallback<T>): Boolean =
        processChunks(chunkable, list, chunk, ChunkCallbackIndexed<T> { item, last, current, ignored -> invokeCallbackWithChunk(callback, chunk, item, last, current, ignored) })

/**
 * Processes [list] iterating over each item in order, invoking [callback] with the item, whether it
 * is the last one, [chunk] and its index with respect to all chunks.
 *
 * Returns `false` if [chunk] is not the last chunk and [chunkable] processes it further, otherwise
 * `true`, also when [callback] returns `false` and thereby stops the iteration.
 */
fun <T> processChunks(chunkable: Chunkable, list: List<T>?, chunk: Chunk?, callback: ChunkCallbackIndexed<T>): Boolean {

    // Process >= 0 items.
    if (list != null) {
        // An empty list gives -1, which skips the loop but still hands the chunk on below.
        val last = list.size - 1
        // Starting index with respect to all chunks.
        var rbi = chunk?.start ?: 0
        if (last >= 0) {
            for (index in list.indices) {
                // The index counts across all chunks. With chunk.start 20, the fourth item gets 3
                // + 20 = 23. Without a chunk the offset is 0.
                if (!callback.invoke(list[index], index == last, chunk, index + rbi)) {
                    // Once the callback stops, no further chunk is requested, even if this chunk
                    // is not the last one.
                    return true // Stopped by the callback.
                }
                if (index == last) {
                    break
                }
            }
        }
        // This is also reached for an empty list, so a chunk without items still advances to the
        // next one. A false result means the chunkable took over the next chunk and the caller
        // must wait for it.
        if (chunk != null) {
            // Let the chunkable process the next chunk, unless this is the last one.
            return chunk.last || !chunkable.processChunk(chunk)
        }
    }

    // A null list, or a list without a chunk, counts as complete and never asks the chunkable for
    // more.
    return true
}

/**
 * Processes chunks as applicable, calling [callback] for each item in [result].
 *
 * @see [processChunks] -- Alternative callback.
 */
fun <T> processChunks(request: Request, result: List<T>?, callback: ChunkCallback<T>): Boolean =
        processChunks(request, result, ChunkCallbackIndexed<T> { item, last, chunk, ignored -> invokeCallback(callback, item, last, chunk, ignored) })

/**
 * Processes chunks as applicable, calling [callback] for each item in [result] and its index.
 */
fun <T> processChunks(request: Request, result: List<T>?, callback: ChunkCallbackIndexed<T>): Boolean =
        processChunks(request, result, chunk(result), callback)
