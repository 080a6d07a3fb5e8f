package io.renbeza.client.meta.dispatch

import io.renbeza.client.Action
import io.renbeza.client.ChunkedList
import io.renbeza.client.Failure
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnAbort
import io.renbeza.client.Tier
import io.renbeza.client.meta.protocol.Message2
import java.util.concurrent.atomic.AtomicBoolean
import io.renbeza.client.Failures

/**
 * The answer the client owes the Renbeza app for one of its callback messages, such as the amount
 * of a loyalty transaction. The value, a failure or the next chunk goes back once through
 * [callback], as (response, request, message, value, failure or chunk, final).
 */
open class PendingResponse<T>(
    val type: Class<out T>,
    val callbackId: Int,
    val serialize: Boolean = false,
    val timeout: Long,
    val request: ActiveRequest,
    val chunk: Any? = null,
    private val callback: (PendingResponse<T>, Request, Message2, T?, Any?, Boolean) -> Int?,
) : Action.Callback<T> {

    private val answered = AtomicBoolean()

    private val created = System.currentTimeMillis()

    @Volatile
    var message: Message2? = null
        private set

    /** Binds this response to the callback [message] it answers. */
    fun onResponse(message: Message2): PendingResponse<T> = also { this.message = message }

    fun bind(message: Message2): PendingResponse<T> = onResponse(message)

    private fun answer(request: Request, value: T?, extra: Any?, final: Boolean): Boolean {
        val message = message ?: return false
        if (final && !answered.compareAndSet(false, true)) return false
        return callback(this, request, message, value, extra, final) != null
    }

    override fun invoke(request: Request, value: T): Boolean = answer(request, value, null, true)

    /** Like [invoke], but a null [value] is passed on as it is. */
    fun applyResult(request: Request, value: T?): Boolean = answer(request, value, null, true)

    @Deprecated("As of 1.4.4, use Action.Callback.invoke", ReplaceWith("invoke"))
    override fun accept(request: Request, value: T): Boolean = invoke(request, value)

    fun failWith(request: Request, failure: Failure): Boolean = answer(request, null, failure, true)

    fun reportFailure(request: Request, failure: Failure): Boolean = failWith(request, failure)

    fun failWithReason(request: Request, code: Int, reason: Any?, origin: Tier): Boolean =
        failWith(request, MetaFailure(requestId = request.requestId, code = code, tier = origin, message = reason?.toString(), cause = reason as? Throwable))

    override fun abort(request: Request, detailedCode: Int, reason: String?, onAbort: RequestHandlerOnAbort?): Boolean {
        val failure = MetaFailure(requestId = request.requestId, code = Failures.ABORTED, detailedCode = detailedCode, message = reason)
        val aborted = failWith(request, failure)
        if (aborted) onAbort?.onAbort(request, true, failure)
        return aborted
    }

    /** Asks the Renbeza app for the chunk after [current]. */
    fun processChunk(current: ChunkedList.Chunk): Boolean =
        !answered.get() && request is Request && answer(request, null, current, false)

    override fun expires(): Long = created + timeout

    override fun responseTo(): Int = callbackId

    override fun toString(): String = "PendingResponse[$callbackId: ${type.simpleName}; ${message?.id}]"
}
