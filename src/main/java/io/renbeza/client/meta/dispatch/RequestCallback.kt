/*
 * Tracks one expected response to an active request: it stores the matching message, moves through
 * chunk ids in strict order, and on completion decides whether the result is valid, builds a
 * failure if not, and passes everything to the callback. The flags `completed` and `respondedTime`
 * are read and updated under the handler's lock in `complete` and `disposed`. The usual order is
 * `onResponse` to store a message, then `processChunk`, `accept` or `invoke` to reach `complete`.
 * `release` and `reset` detach the handler by removing `responseId` from the request's pending
 * ids, and `clearCache` passes a stateful value to `restoreValue`.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.meta.protocol.Message2
import android.util.Log
import io.renbeza.client.meta.process.describeArgs
import io.renbeza.client.Action
import io.renbeza.client.ChunkedList
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnAbort
import io.renbeza.client.RequestState
import io.renbeza.client.Tier
import io.renbeza.client.meta.protocol.PendingMessage
import io.renbeza.client.meta.protocol.ReadOnlyChunkList
import io.renbeza.client.Failures

/**
 * The callback receives the handler, request, message, value, next pending id, failure and a last
 * flag. Its Int result steers `complete`: 1 makes `complete` return true, and a set bit 2 releases
 * the handler.
 */
internal open class RequestCallback<T>(
    private val responseType: Class<out T>,
    private val responseId: Int,
    val stateful: Boolean = false,
    val timeout: Long,
    request: ActiveRequest,
    chunk: ChunkedList.Chunk? = null,
    val callback: (RequestCallback<T>, Request, Message2?, T?, PendingMessage?, Any?, Boolean) -> Int,
) : ChunkProcessor<Any?>(251), Action.ChunkableCallback<T> {

    /**
     * Adapts a callback that takes no pending id by dropping that argument before forwarding the
     * rest.
     */
    constructor(
        responseType: Class<out T>,
        responseId: Int,
        stateful: Boolean = false,
        timeout: Long,
        request: ActiveRequest,
        callback: (RequestCallback<T>, Request, Message2?, T?, Any?, Boolean) -> Int,
    ) : this(responseType, responseId, stateful, timeout, request, callback = { handler, req, message, value, _, failure, last ->
        callback(handler, req, message, value, failure, last)
    })

    /** The request to respond to once a message is set or `null` when completed/cleared. */
    private var request: ActiveRequest? = request

    /**
     * Captured only for stateful handlers whose request is a `RequestImpl`; `clearCache` hands it
     * to `restoreValue` and then drops it.
     */
    private var manager: RequestManager<*>? = if (stateful) (request as? RequestImpl)?.manager else null

    /** Creation time. */
    private val createdTime = System.currentTimeMillis()

    final override val requestCode: Long? = request.requestKey.requestCode

    /**
     * Starts as the request key, with the chunk added only when the chunk is a
     * `ChunkedResultList.ChunkView`; after construction only `advanceChunk` changes it.
     */
    final override var requestId: PendingMessage =
        (chunk as? ChunkedResultList.ChunkView)?.let { request.requestKey.withChunk(it) } ?: request.requestKey
        private set

    /** Whether this handler is completed or expired. */
    final override val disposed: Boolean get() = synchronized(this) { completed || expired() }

    /** Whether this request handler is completed. */
    private var completed = false

    /** Response time at the last completion, `null` until responded. */
    private var respondedTime: Long? = null

    /**
     * Set by `onResponse` and null until then. Example: created at 1000 with timeout 500, the
     * handler expires after 1500; after a response at 1200 it expires after 1700.
     */
    private var responseTime: Long? = null

    /** Expiry time: response time, or creation time if none, plus the timeout. */
    val expiryTime: Long
        get() = (responseTime ?: createdTime) + timeout

    /** Value stored for a [stateful] request. */
    private var value: T? = null

    private var message: Message2? = null

    /**
     * Records only for an `ActiveRequest`; the resumed flag is null once the request is disposed.
     */
    fun reportFailure(request: Request?, throwable: Throwable?) {
        if (request !is ActiveRequest) return
        val resumed = if (request.disposed) null else request.manager.client.clientManager.resumed
        request.respStats.record(CallbackRecord(responseId, responseTime ?: createdTime, "resp", resumed, false, false, throwable))
    }

    fun failRequest(request: ActiveRequest, throwable: Throwable?) {
        if (!disposed) {
            reportFailure(request as? Request, throwable)
        }
    }

    /**
     * The comparison is strict, so at exactly `expiryTime` the handler still counts as live.
     */
    fun expired(time: Long = System.currentTimeMillis()) = time > expiryTime

    /**
     * Always builds a failure with severity 80, and the reason becomes the cause only when it is a
     * Throwable.
     */
    fun fail(request: Request, code: Int, reason: Any, origin: Tier = Tier.REMOTE): Boolean = complete(
        request,
        null,
        MetaFailure(
            code = code,
            detailedCode = 175,
            tier = origin,
            message = reason.toString(),
            cause = reason as? Throwable,
        ).apply { severity = 80 },
    )

    fun failWith(request: Request, reason: Any): Boolean {
        val failure = MetaFailure.createFromReason<MetaFailure>(reason)
        // Lifts low severities by 80, e.g. 30 becomes 110 and is logged at WARN, while 10 becomes
        // 90 and stays at DEBUG.
        if (failure.severity < 80) {
            failure.severity += 80
        }
        return complete(request, null, failure)
    }

    /**
     * Complete the request, or ignore if the current response has already been set, if this request
     * has already been responded/completed/dispatched, or is cancelled or expired.
     *
     * Returns `true` when the callback returns 1.
     */
    fun complete(request: Request, response: Any?, failure: MetaFailure?): Boolean {
        val req = request as? RequestImpl
        // A `PendingMessage` response is the id of the next chunk, not a value; any other response
        // is cast without a check here, and the real type check comes later against
        // `responseType`.
        val value = response?.takeIf { it !is PendingMessage } as? T
        val reqId = (response as? PendingMessage)
        var responded = false
        // `responded` is true when an earlier `complete` already ran since the last `onResponse`,
        // which resets `respondedTime`. A next chunk id with no failure on a first response leaves
        // the handler open for more chunks.
        val (hasExpired, finished, nowCompleted, requestDisposed, otherRequest) = synchronized(this) {
            val wasCompleted = completed
            responded = respondedTime != null
            respondedTime = responseTime
            if (reqId == null || responded || failure != null) {
                completed = true
            }
            // The order must match the destructuring: expired, completed before this call,
            // completed now, request disposed, and held request differs (also true after `reset`
            // cleared it).
            listOf(expired(), wasCompleted, completed, req?.disposed == true, this.request !== req)
        }
        // A stateful handler keeps only the value from the first completion after a message.
        if (stateful && !responded)
            this.value = value
        // An explicit failure wins; otherwise the first matching check applies, so a handler that
        // is both already responded and expired reports code 126.
        val effectiveFailure = failure
            ?: if (responded)
                MetaFailure(code = Failures.INVALID_USAGE, detailedCode = 126, message = "already responded: $this - $value").apply { severity = 180 }
            else if (hasExpired && !finished)
                MetaFailure(code = Failures.INVALID_USAGE, detailedCode = 123, message = "expired: $this - $value").apply { severity = 80 }
            else if (finished)
                MetaFailure(code = Failures.INVALID_USAGE, detailedCode = 122, message = "disposed: $this - $value").apply { severity = 180 }
            else if (requestDisposed)
                MetaFailure(code = Failures.INVALID_USAGE, detailedCode = 124, message = "disposed: $req - $value").apply { severity = 180 }
            else if (otherRequest)
                MetaFailure(code = Failures.INVALID_USAGE, detailedCode = 120, message = "$req != ${this.request}").apply { severity = 180 }
            else if (value != null && !responseType.isInstance(value))
                MetaFailure(code = Failures.INVALID_USAGE, detailedCode = 108, message = "illegal callback type: $value").apply { severity = 170 }
            else null
        if (effectiveFailure != null) {
            // Logs the failure; `responded` keeps the value it had.
            responded = effectiveFailure.report(if (responded) true else null)
        }
        // Skipped for a handler that was already completed; on success a null throwable is
        // recorded.
        if (!finished) {
            val exception = effectiveFailure?.asFailureException(req)
            reportFailure(req, exception)
        }
        val message = this.message
        // Tells the callback that no further message is expected for this handler.
        val last = finished || hasExpired || message == null || responded
        val d = callback(this, request, message, value, reqId, effectiveFailure, last)
        // Example: with a message present, no failure and an open chunk, a result of 1 keeps the
        // handler alive and returns true, while 3 also releases it.
        if (nowCompleted || hasExpired || effectiveFailure != null) {
            release()
        } else if ((d and 2) == 2) {
            release()
        } else if (message == null) {
            release()
        }
        return d == 1
    }

    /**
     * The abort result comes from the request itself and is passed on to the optional callback.
     */
    final override fun abort(request: Request, code: Int, message: String?, callback: RequestHandlerOnAbort?): Boolean {
        return request.abort(code, message).also { callback?.onAbort(request, it, null) }
    }

    final override fun accept(request: Request, value: T): Boolean = complete(request, value, null)

    final override fun invoke(request: Request, value: T): Boolean = complete(request, value, null)

    /** Next request id for the given chunk cursor, `null` by default. */
    open fun findNextRequestId(requestId: PendingMessage, current: ChunkedResultList.ChunkView): PendingMessage? {
        return null
    }

    /**
     * Clears the stored value and request manager, handing a stored value to [restoreValue].
     */
    fun clearCache() {
        if (stateful) {
            val manager = manager
            val value = value
            this.manager = null
            this.value = null
            if (manager != null && value != null) {
                restoreValue(manager, value)
            }
        }
    }

    /** Called by [clearCache] with the stored value of a [stateful] request; does nothing by default. */
    open fun restoreValue(manager: RequestManager<*>, value: T) {
    }

    /** Resets this request handler and releases all resources. */
    fun reset(clear: Boolean) {
        // Setting `completed` makes `disposed` true even before expiry, so later `complete` calls
        // are reported as failures.
        completed = true
        request?.pendingIds?.remove(responseId)
        request = null
        message = null
        if (clear) clearCache()
    }

    fun release() {
        reset(false)
    }

    /**
     * The timestamp is refreshed only on the first response or for chunked ids, so repeated
     * unchunked messages do not extend the expiry.
     */
    fun onResponse(message: Message2) = apply {
        if (message.requestId == requestId) {
            if (responseTime == null || requestId.chunk != null) {
                responseTime = System.currentTimeMillis()
                respondedTime = null
            }
            this.message = message
        } else {
            throw IllegalArgumentException("${message.requestId} != $requestId", null).withStackTrace()
        }
    }

    fun advanceChunk(chunkedRequestId: PendingMessage): PendingMessage {
        // ensure advances chunks with consecutive indexes
        val currentPendingMessage = requestId
        // Accepts only the same id with a chunk index one above the current one, taking 0 when
        // there is no chunk. Example: current chunk 2 accepts only chunk 3, and an unchunked id
        // accepts only chunk 1.
        return if (currentPendingMessage.id == chunkedRequestId.id && chunkedRequestId.chunk != null && chunkedRequestId.chunk!!.chunk == ((currentPendingMessage.chunk?.chunk
                ?: 0) + 1)
        ) {
            requestId = chunkedRequestId
            chunkedRequestId
        } else {
            throw IllegalArgumentException("$chunkedRequestId !> $currentPendingMessage", null).withStackTrace()
        }
    }

    fun requireRequest(): ActiveRequest {
        // After `reset` clears the request, this raises a stale failure instead of returning null.
        return this.request ?: MetaFailure(code = Failures.INVALID_STALE, detailedCode = 90, message = "!request").raiseFailureException()
    }

    final override fun getChunkRange(): ReadOnlyChunkList.Chunk? {
        return requestId.chunk
    }

    /**
     * Only requests in the PROCESSING state are handed to this handler.
     */
    final override fun acceptsRequest(request: Request): Boolean = request.state == RequestState.PROCESSING

    final override fun expires(): Long = expiryTime

    /**
     * `handleRequest` yields either a next id or a failure. With no request left, the failure is
     * logged and raised; otherwise it goes through `failWith` or `complete`.
     */
    final override fun processChunk(current: ChunkedList.Chunk): Boolean {
        val request = this.request as? Request
        val (nextId, failure) = handleRequest(request, current)
        return if (failure != null) {
            if (request == null) {
                failure.report(true)
                failure.raiseFailureException()
            }
            failWith(request, failure)
        } else if (request != null) {
            complete(request, nextId, null)
        } else {
            false
        }
    }

    final override fun responseTo(): Int = responseId

    /**
     * Delegates to `findNextRequestId`, which returns null by default and so ends chunking unless
     * overridden.
     */
    override fun execute(current: PendingMessage, cursor: ChunkedResultList.ChunkView): Any? {
        return findNextRequestId(current, cursor)
    }

    final override fun toString() = describeArgs(requestCode, requestId, responseId, timeout, expiryTime, respondedTime)
}

/**
 * Logs this failure, at WARN from severity 100 on and at DEBUG below; returns whether the
 * response counts as already given.
 */
private fun MetaFailure.report(responded: Boolean?): Boolean {
    // The `responded` argument passes through only as true or false; null counts as false.
    CallbackDispatcher.logger?.log(if (severity >= 100) Log.WARN else Log.DEBUG, error, "Request callback failure: %s", this)
    return responded == true
}
