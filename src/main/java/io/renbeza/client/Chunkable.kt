package io.renbeza.client

/**
 * Something whose result may arrive in chunks, see [ChunkedList].
 */
interface Chunkable {

    val requestCode: Long?

    val requestId: Any?

    val chunked: Boolean
        get() = false

    /**
     * Processes the chunk after [current]; false when there is none to process.
     */
    fun processChunk(current: ChunkedList.Chunk): Boolean
}
