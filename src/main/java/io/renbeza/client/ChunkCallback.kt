package io.renbeza.client

/**
 * Called for each item of a chunked result; false stops the iteration.
 */
fun interface ChunkCallback<T> {

    fun invoke(item: T, last: Boolean, chunk: ChunkedList.Chunk?): Boolean
}

/**
 * Like [ChunkCallback], with the item's index across all chunks.
 */
fun interface ChunkCallbackIndexed<T> {

    fun invoke(item: T, last: Boolean, chunk: ChunkedList.Chunk?, index: Int): Boolean
}
