/*
 * Bridges a callback-style request action to a coroutine. init binds the manager's logger and a
 * CancellableContinuation, onRequest records the request, and onSuccess or onFailure resumes that
 * continuation before clearing both references. If the coroutine is cancelled first, the
 * registered handler turns the cause into an abort code and message, aborts any recorded request
 * and tells the abort handler. callAwaitingCallbackMethod runs a suspend block in the
 * continuation's context and routes its outcome to a PendingResponse as a failure, the next chunk
 * or a result. init must run before the others, or alive stays false.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.chunk
import io.renbeza.client.outcomeOf
import io.renbeza.client.Action
import io.renbeza.client.AbortException
import io.renbeza.client.Failure
import io.renbeza.client.Request
import io.renbeza.client.RequestHandler
import io.renbeza.client.RequestHandlerOnAbort
import io.renbeza.client.Tier
import io.renbeza.client.meta.logging.Logger
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resumeWithException

open class SuspendAction<R> : Action<R>, RequestHandler {

    private var log: Logger? = null

    internal var continuation: CancellableContinuation<R>? = null
        private set

    private var request: Request? = null

    /**
     * False before init, after clear nulls the continuation, and once the continuation has
     * completed or been cancelled.
     */
    internal val alive: Boolean
        get() = continuation?.isActive == true

    internal fun init(
            manager: RequestManager<*>,
            continuation: CancellableContinuation<R>,
    ) = also {
        this.log = manager.logger
        this.continuation = continuation

        continuation.invokeOnCancellation { throwable ->
            val request = this@SuspendAction.request as RequestImpl?
            log?.withLevel(5, throwable, "Client cancelled job: %s -> %s: %s", request ?: "no request", continuation, this)

            val reason = "pos app cancelled: ${continuation} - $this"
            // The cause picks the code. A null cause gives -3 with no details. An AbortException
            // supplies its own code, reason and abort handler. Any other throwable gives -2 with
            // its message.
            val (code, details, onAbort) = when (throwable) {
                null -> {
                    Triple<Int, String?, RequestHandlerOnAbort?>(-3, null, null)
                }

                is AbortException -> {
                    Triple<Int, String?, RequestHandlerOnAbort?>(throwable.detailedCode, throwable.reason, throwable.onAbort)
                }

                else -> {
                    Triple<Int, String?, RequestHandlerOnAbort?>(-2, throwable.message, null)
                }
            }

            val aborted = if (request != null) {
                val message = when {
                    // Details win when present; otherwise, for example, code -2 with a null
                    // message yields "-2 - pos app cancelled: ...".
                    details != null -> details
                    else -> "${code} - ${reason}"
                }
                // The error is reported when the abort fails or no request has arrived yet; the abort
                // handler hears the outcome.
                !request.abort(code, message).also { onAbort?.onAbort(request, it, null) }
            }
            else {
                log?.withLevel(5, "Pos app cancelled job before request available, ignoring: %d - %s: %s", code, details, this)
                true
            }

            // Runs before the failure log, so references are dropped whether or not the abort
            // worked.
            clear()

            if (aborted) {
                manager.logger.log(6, "Could not abort cancelled job: %s", reason)
            }
        }
    }

    internal fun onFailure(
            request: Request,
            failure: Failure,
    ) {
        try {
            val exception = failure.asFailureException(request)
            // When alive, the exception goes to the awaiting coroutine; otherwise it is thrown to
            // the caller. The finally block clears in both cases.
            if (alive) continuation?.resumeWithException(exception) ?: throw exception
            else throw exception
        }
        finally {
            clear()
        }
    }

    final override fun onRequest(request: Request) {
        this.request = request
    }

    override fun onSuccess(
            request: Request,
            result: R,
    ) {
        if (alive) {
            // The lambda clears if the coroutine is cancelled before the resumed value is
            // delivered.
            continuation?.resume(result) { throwable ->
                log?.withLevel(5, throwable, "Client cancelled before result available: %s -> %s: %s", request, result, this)
                clear()
            }
        }
        // Clears unconditionally, so a repeated onSuccess finds alive false and resumes nothing.
        clear()
    }

    open fun clear() {
        this.continuation = null
        this.request = null
    }

    protected fun Action.Callback<*>.failWithFailure(
            request: Request,
            failure: Failure,
    ): Boolean {
        // The callback must be a PendingResponse; any other Action.Callback throws
        // ClassCastException here.
        return (this as PendingResponse<*>).failWith(request, failure)
    }

    protected fun Action.Callback<*>.fail(
            request: Request,
            code: Int,
            reason: Any,
            origin: Tier = Tier.REMOTE,
    ): Boolean {
        return (this as PendingResponse<*>).failWithReason(request, code, reason, origin)
    }

    protected fun stringify(
            name: String,
            payload: String? = null,
    ): String {
        // The request code is null before onRequest and after clear.
        return callMethod(name, this.request?.requestCode, payload)
    }

    /**
     * Runs [block] in the scope of the awaiting continuation and delivers its outcome to [callback],
     * continuing with the next chunk of [chunkable] when no result was produced.
     */
    internal inline fun <reified T> callAwaitingCallbackMethod(
            request: Request,
            chunkable: Any? = null,
            callback: Action.Callback<T>,
            noinline block: suspend () -> T,
    ) {
        val response = callback as PendingResponse<T>
        // The scope shares the continuation's context, including its Job, so the launched block is
        // a child of the awaiting coroutine and is cancelled with it.
        if (alive) continuation?.context?.let { CoroutineScope(it) }?.launch {
            val outcome = try {
                outcomeOf(T::class.java, block(), null)
            }
            catch (throwable: Throwable) {
                ThrowableOutcomes.toOutcome(throwable = throwable)
            }
            if (outcome.failure != null) {
                response.failWith(request, outcome.failure)
            }
            else if (outcome.result == null && chunkable != null) {
                val chunked = chunk(chunkable)
                // A null chunk or the last chunk ends the sequence with an abort, code -5.
                if (chunked == null || chunked.last) {
                    response.abort(request, -5, "no more chunks")
                }
                else {
                    response.processChunk(chunked)
                }
            }
            else {
                response.invoke(request, outcome.result as T)
            }
        }
        else {
            // With no live continuation the block never runs, and the response fails locally with
            // code 330.
            response.failWithReason(request, 330, "scope not alive", Tier.LOCAL)
        }
    }
}
