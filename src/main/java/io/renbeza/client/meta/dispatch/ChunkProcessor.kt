package io.renbeza.client.meta.dispatch

import io.renbeza.client.Chunkable
import io.renbeza.client.ChunkedList
import io.renbeza.client.Request
import io.renbeza.client.Tier
import io.renbeza.client.meta.dispatch.ChunkedResultList.ChunkView as ChunkCursor
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.protocol.PendingMessage
import io.renbeza.client.meta.protocol.ReadOnlyChunkList
import kotlin.math.sign
import io.renbeza.client.Failures

/**
 * A chunk processor wraps around the current known request chunk processing state.
 */
abstract class ChunkProcessor<C>(
        /** The detailed error code to report in case the request is not accepted. */
        private val invalidStateCode: Int

) : Chunkable, Disposable {

    /** The request ID this processor executes its chunks with. */
    abstract override val requestId: PendingMessage

    /** Returns the request code being processed by this processor. */
    abstract override val requestCode: Long?

    /** Returns the processed chunk range of this processor. */
    abstract fun getChunkRange(): ReadOnlyChunkList.Chunk?

    /**
     * Captures when chunk processing was last attempted. Initially null, positive once a chunk
     * was processed, negative once processing failed.
     */
    var lastProcessTime: Long? = null

    /** Returns whether the processed chunkables shall be chunked. */
    final override val chunked: Boolean get() = requestId.chunk != null

    /**
     * Returns the time in milliseconds the last chunk processing has been attempted, negative
     * after a failed attempt; null before the first attempt.
     */
    val processChunkAttempted: Long? get(): Long? = synchronized(this) { lastProcessTime }

    /**
     * Determines whether this state accepts requests.
     * @return true if accepted, false if not
     */
    abstract fun acceptsRequest(request: Request): Boolean

    /** Executes the specified client-device request with the specified request ID using the specified chunk. */
    abstract fun execute(requestId: PendingMessage, current: ChunkCursor): C

    /**
     * Determines whether the specified chunk is the [expected chunk][current] one.
     * Never the case after a failed attempt.
     */
    fun isNextChunk(current: ChunkCursor): Boolean {
        val chunk = getChunkRange()
        // A negative time marks a failed attempt and blocks every later chunk. Null counts as
        // zero, so a fresh processor still accepts a chunk.
        if ((processChunkAttempted ?: 0L) < 0) return false
        // With no processed range, only chunk index 0 is expected. Otherwise the index and start
        // must match the recorded range.
        return if (chunk == null) current.chunk == 0
               else chunk.chunk == current.chunk && chunk.start == current.start
    }

    /** Determines whether the specified response is the [expected chunk][current] one. */
    fun isNextChunk(current: ReadOnlyChunkList.Chunk): Boolean {
        val chunkable = getChunkRange()
        // A response must start where the recorded range ended, e.g. end 200 requires the next
        // start at 200.
        return if (chunkable == null) current.chunk == 0
               else chunkable.chunk == current.chunk && chunkable.end == current.start
    }

    /**
     * Processes the specified request and its chunk information.
     * @return the command callback result, a chunked data item, or a failure
     */
    @Suppress("UNCHECKED_CAST")
    fun handleRequest(coreRequest: Request?, chunk: ChunkedList.Chunk): Pair<C?, MetaFailure?> {
        synchronized(this) {

            // Null for other Request implementations, so the failure then has no request ID and
            // nothing is logged.
            val request = coreRequest as? RequestImpl

            // Execute the callback
            val (failureTypeCode, processFailureTypeCode) = when {

                // Stopped or aborted?
                disposed || coreRequest == null -> {
                    // The checks run in this order, so a disposed processor reports 330/113 even
                    // when the chunk is also out of sequence.
                    Pair(330, 113)
                }

                // Invalid use of data provider?
                chunk !is ChunkCursor -> {
                    Pair(320, 1200)
                }

                // Is this chunk the next one in sequence?
                !isNextChunk(chunk) -> {
                    val isCallback = this is RequestCallback<*>
                    val chunkValue = if (isCallback) 1215 else 1210
                    Pair(320, chunkValue)
                }

                // Does the callback care for the state?
                !acceptsRequest(coreRequest) -> {
                    Pair(310, invalidStateCode)
                }

                // Finished local chunkable processing?
                chunk.last -> {
                    // The last marker executes nothing. It only records a successful attempt and
                    // returns neither a result nor a failure.
                    recordAttemptTime(System.currentTimeMillis())
                    return Pair(null, null)
                }

                // Execute the actual chunk request
                else -> {

                    // Any throwable, errors included, becomes a 310/115 failure instead of leaving
                    // the synchronized block.
                    val attempt = try {
                        execute(requestId, chunk)
                    } catch (e: Throwable) {
                        request?.manager?.logger?.log(6, e, "Unexpected chunkable exception: %s -> %s", e, request)
                        e
                    }

                    // Forward the data execution result
                    when (attempt) {
                        null  -> Pair(310, 114)
                        is Throwable -> Pair(310, 115)
                        else  -> {
                            recordAttemptTime(System.currentTimeMillis())
                            return Pair(attempt as C, null)
                        }
                    }
                }
            }

            // In case of an error mark the attempt as failed
            val failureMessage = "!chunk: $chunk ~= ${getChunkRange()} - $processChunkAttempted - $this"
            // Negated so the sign marks failure. This replaces an earlier positive time, but an
            // earlier failure time is kept.
            val attemptTime = -System.currentTimeMillis()
            recordAttemptTime(attemptTime)
            return Pair(null, MetaFailure(
                    requestId = request?.requestId,
                    code = failureTypeCode,
                    detailedCode = processFailureTypeCode,
                    message = failureMessage))
        }
    }

    /**
     * Prepares the encapsulated data type to be processed by the dispatch request.
     * @param data      the acquired data to be prepared
     * @param preparing true to check and format chunked data, false to return its list as is
     * @return the prepared data, and a failure in case the chunk is out of sequence
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> prepareData(data: T, preparing: Boolean): Pair<T, MetaFailure?> {
        return if (data !is ReadOnlyChunkList<*>) {
            Pair(data, null)
        } else if (!preparing) {
            // Returns the plain list without checking the chunk sequence.
            Pair(data.list as T, null)
        } else if (isNextChunk(data.chunk)) {
            Pair(ChunkedResultList.convertList(this, data as ReadOnlyChunkList<Any>) as T, null)
        } else {
            val dataId = "${data.chunk} != $this"
            Pair(data, MetaFailure(code = Failures.RENBEZA_COMMUNICATION_ERROR, detailedCode = 5001, tier = Tier.REMOTE, message = dataId))
        }
    }

    /** Hook for subclasses, does nothing by default. */
    open fun reset() {}

    /** Sets the last chunk processing attempt time, unless one of the same sign is recorded already. */
    fun recordAttemptTime(time: Long?) {
        val lastTime = this.lastProcessTime
        if (lastTime == null) {
            this.lastProcessTime = time
        } else if (lastTime.sign != time?.sign) {
            this.lastProcessTime = time
        }
    }

}
