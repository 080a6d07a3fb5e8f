/*
 * Suspends a coroutine until a remote call reports back through a callback object, then resumes it
 * with the reported value or an exception. Each inline function builds a responder around the
 * coroutine's continuation and a value wrapped from its receiver, binds it with the IPC error
 * value through Calls, and passes the bound callback, the timeout, the handler and the send lambda
 * to callRemoteTyped or callRemote. The responders resume the continuation only while it is still
 * active; otherwise they log the late result or error at level 5. A missing state is replaced by
 * the timeout error value.
 */
package io.renbeza.client.meta.binding

import io.renbeza.client.meta.logging2.LogEntry
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the remote side delivers a result and a state, returning them as a pair;
 * backgroundedError defaults to ipcError. The reified R and S supply the class objects that
 * callRemoteTyped receives, while the responder itself stays untyped.
 */
@Suppress("UNCHECKED_CAST")
public suspend inline fun <T, reified R : Any, reified S : Any> T.awaitResponse(
    ipcError: S,
    timeoutError: S,
    backgroundedError: S = ipcError,
    timeout: Long? = null,
    handlerOrLooper: Any? = null,
    forTunnel: Boolean = false,
    noinline send: (T) -> Any?,
): Pair<R, S> =
    suspendCancellableCoroutine { cancellableContinuation: CancellableContinuation<Pair<R, S>> ->
        val thrower = Calls.wrapValue<Any>(this as Any)

        // The continuation is cast to an Any? continuation so that one untyped responder can serve
        // every R and S; the bound value returned here is then cast unchecked to ResultCallback<R,
        // S>.
        val receiver = Calls.bindPipeValue(
            ResultResponder(
                timeoutError,
                backgroundedError,
                cancellableContinuation as CancellableContinuation<Any?>,
                thrower
            ), ipcError
        )

        // A null timeout and a null handlerOrLooper are passed through unchanged; forTunnel and
        // send are forwarded as given.
        callRemoteTyped(R::class.java, S::class.java, receiver as ResultCallback<R, S>, timeout, handlerOrLooper, forTunnel, send)
    }

/**
 * Single-value variant of awaitResponse: it suspends until only a state arrives and returns that
 * state, or the timeout error value if the state is null.
 */
@Suppress("UNCHECKED_CAST")
public suspend inline fun <T, reified S : Any> T.awaitSingleResponse(
    ipcError: S,
    timeoutError: S,
    backgroundedError: S = ipcError,
    timeout: Long? = null,
    handlerOrLooper: Any? = null,
    forTunnel: Boolean = false,
    noinline send: (T) -> Any?,
): S =
    suspendCancellableCoroutine { cancellableContinuation: CancellableContinuation<S> ->
        val thrower = Calls.wrapValue<Any>(this as Any)

        val receiver =
            Calls.bindSourceValue(
                SingleResultResponder(
                    timeoutError,
                    backgroundedError,
                    cancellableContinuation as CancellableContinuation<Any?>,
                    thrower,
                ), ipcError
            )

        // S::class.java is the only type token passed, because the callback carries a single state
        // value.
        callRemote(S::class.java, receiver as StateCallback<S>, timeout, handlerOrLooper, forTunnel, send)
    }


/**
 * Adapts the pair-shaped callback to the suspended coroutine: buildFilter hands back the
 * backgrounded error, defaultState hands back the timeout error, and invoke or raise finish the
 * wait.
 */
@PublishedApi
internal class ResultResponder(
    val timedOutResult: Any?,
    val backgroundedResult: Any?,
    val continuation: CancellableContinuation<Any?>,
    val origin: BoundServiceProxy<*>
) : ResultCallback<Any, Any>,
    Thrower {

    override fun buildFilter(): Any? = backgroundedResult

    override fun defaultState(): Any? = timedOutResult

    /**
     * A null state becomes the timeout value, so invoke(data, null) resumes with the pair (data,
     * timedOutResult) while invoke(data, s) resumes with (data, s).
     */
    override fun invoke(result: Any?, state: Any?) {
        if (continuation.isActive) {
            // The lambda runs only if the coroutine is cancelled before the resumed value is
            // delivered, and it logs the cancellation cause together with the origin and the
            // continuation.
            continuation.resume(result to (state ?: timedOutResult)) { t: Throwable ->
                val log = origin.log
                val affiliation = origin.process.affiliation
                // Entries are built only when level 5 is loggable. An entry that is a LogEntry
                // goes to logEntry, any other non-null value goes to logMessage, and a null entry
                // is dropped; the tag is the affiliation's text or, when there is none, the log's
                // default tag.
                if (log != null && log.isLoggable(5)) {
                    val entry = log.createErrorEntry(
                        t,
                        "__81a998e0629e6c9f56e0ad6d63fe3bef12076104a55904be1842892a0ae2067d__%s__563119c54c4a0db34cf800bf9804b698__%s",
                        origin,
                        continuation
                    )
                    if (entry is LogEntry) {
                        log.logEntry(affiliation?.toString() ?: log.defaultTag(), 5, entry)
                    } else if (entry != null) {
                        log.logMessage(affiliation?.toString() ?: log.defaultTag(), 5, entry)
                    }
                }
            }
        } else {
            // Continuation no longer active: the result is only logged
            val log = origin.log
            val affiliation = origin.process.affiliation
            if (log != null && log.isLoggable(5)) {
                val entry = log.createEntry(
                    "__ad0b87b27cc3ca8cc1237c22a25ef80a3dbd5ed579e8e92154526d836a14d0ac__%s__563119c54c4a0db34cf800bf9804b698__%s",
                    origin,
                    continuation
                )
                if (entry is LogEntry) {
                    log.logEntry(affiliation?.toString() ?: log.defaultTag(), 5, entry)
                } else if (entry != null) {
                    log.logMessage(affiliation?.toString() ?: log.defaultTag(), 5, entry)
                }
            }
        }
    }

    /**
     * While active, the ActionException becomes the exception thrown from the suspended
     * awaitResponse call; the scope argument is not used.
     */
    override fun raise(scope: Any?, ae: ActionException) {
        if (continuation.isActive) {
            continuation.resumeWithException(ae)
        } else {
            // Continuation no longer active: the error is only logged
            val log = origin.log
            val affiliation = origin.process.affiliation
            if (log != null && log.isLoggable(5)) {
                val entry = log.createErrorEntry(
                    ae,
                    "__ad0b87b27cc3ca8cc1237c22a25ef80aca96af162f36ab9f86f01041f0cefae25839eae8db430e66b2be94a0af3f59b4__%s__563119c54c4a0db34cf800bf9804b698__%s",
                    origin,
                    continuation
                )
                if (entry is LogEntry) {
                    log.logEntry(affiliation?.toString() ?: log.defaultTag(), 5, entry)
                } else if (entry != null) {
                    log.logMessage(affiliation?.toString() ?: log.defaultTag(), 5, entry)
                }
            }
        }

    }

    /**
     * Prefixes the origin's text with "r:" so that log output can tell this pair responder from
     * the single responder.
     */
    override fun toString() = "r:".plus("$origin")
}

/**
 * Same bridging as ResultResponder, but for a callback that delivers one state; fallbackState
 * returns the timeout value.
 */
@PublishedApi
internal class SingleResultResponder(
    val timedOutResult: Any?,
    val backgroundedResult: Any?,
    val continuation: CancellableContinuation<Any?>,
    val origin: BoundServiceProxy<*>
) : StateCallback<Any>,
    Thrower {

    override fun buildFilter(): Any? = backgroundedResult

    override fun fallbackState(): Any? = timedOutResult

    /**
     * Resumes awaitSingleResponse directly with the state, substituting timedOutResult when the
     * state is null.
     */
    override fun invoke(state: Any?) {

        if (continuation.isActive) {
            // On cancellation before delivery, the cause is logged in the same way as in
            // ResultResponder.invoke.
            continuation.resume(state ?: timedOutResult) { t: Throwable ->
                val log = origin.log
                val affiliation = origin.process.affiliation
                if (log != null && log.isLoggable(5)) {
                    val entry = log.createErrorEntry(
                        t,
                        "__81a998e0629e6c9f56e0ad6d63fe3bef12076104a55904be1842892a0ae2067d__%s__563119c54c4a0db34cf800bf9804b698__%s",
                        origin,
                        continuation
                    )
                    if (entry is LogEntry) {
                        log.logEntry(affiliation?.toString() ?: log.defaultTag(), 5, entry)
                    } else if (entry != null) {
                        log.logMessage(affiliation?.toString() ?: log.defaultTag(), 5, entry)
                    }
                }
            }
        } else {
            // Continuation no longer active: the state is only logged
            val log = origin.log
            val affiliation = origin.process.affiliation
            if (log != null && log.isLoggable(5)) {
                val entry = log.createEntry(
                    "__ad0b87b27cc3ca8cc1237c22a25ef80a3dbd5ed579e8e92154526d836a14d0ac__%s__563119c54c4a0db34cf800bf9804b698__%s",
                    origin,
                    continuation
                )
                if (entry is LogEntry) {
                    log.logEntry(affiliation?.toString() ?: log.defaultTag(), 5, entry)
                } else if (entry != null) {
                    log.logMessage(affiliation?.toString() ?: log.defaultTag(), 5, entry)
                }
            }
        }
    }

    /**
     * Mirrors ResultResponder.raise: the exception is thrown into the waiting coroutine, or only
     * logged once that coroutine is no longer active.
     */
    override fun raise(scope: Any?, ae: ActionException) {
        if (continuation.isActive) {
            continuation.resumeWithException(ae)
        } else {
            // Continuation no longer active: the error is only logged
            val log = origin.log
            val affiliation = origin.process.affiliation
            if (log != null && log.isLoggable(5)) {
                val entry = log.createErrorEntry(
                    ae,
                    "__ad0b87b27cc3ca8cc1237c22a25ef80aca96af162f36ab9f86f01041f0cefae25839eae8db430e66b2be94a0af3f59b4__%s__563119c54c4a0db34cf800bf9804b698__%s",
                    origin,
                    continuation
                )
                if (entry is LogEntry) {
                    log.logEntry(affiliation?.toString() ?: log.defaultTag(), 5, entry)
                } else if (entry != null) {
                    log.logMessage(affiliation?.toString() ?: log.defaultTag(), 5, entry)
                }
            }
        }

    }

    /**
     * The "s:" prefix marks single-state responders in log output.
     */
    override fun toString() = "s:".plus("$origin")

}
