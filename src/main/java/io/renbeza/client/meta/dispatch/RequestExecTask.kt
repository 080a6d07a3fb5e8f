/*
 * Runs one request callback when invoked. If the target is a disposed Disposable, the callback is
 * skipped and a warning is logged, unless it is the failure callback. Otherwise the request id is
 * marked pending, onRequest runs, and a CallbackRecord is built. A thrown error is not rethrown
 * directly: it goes through CallbackDispatcher's pending-exception slot and reaches
 * raiseSuppressed after the bookkeeping is done.
 */
package io.renbeza.client.meta.dispatch

import android.util.Log
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE

internal class RequestExecTask(
    private val target: Any?,
    private val requestId: Int,
    private val request: RequestImpl?,
    private val flagged: Boolean,
    private val handler: ThreadedHandler?,
    private val name: String,
    private val onRequest: RequestHandlerOnRequest,
    private val requestToHandle: RequestImpl,
) : () -> Unit {

    override fun invoke() {
        execute()
    }

    private fun execute() {
        val disposed = (target as? Disposable)?.disposed == true
        // request id 110 is still dispatched to a disposed target
        if (disposed && requestId != CALLBACK_ON_FAILURE) {
            // The warning is built only when a logger exists and WARN is enabled; the attached
            // exception captures the stack at the point dispatch was refused.
            CallbackDispatcher.logger?.takeIf { it.isEnabled(Log.WARN) }?.let { logger ->
                val entry = logger.entryOf(
                    IllegalStateException("!dispatch: $name ~ $target").withStackTrace(CallbackDispatcher.context),
                    "Cannot dispatch, disposed: %s ~ %s",
                    name,
                    target,
                )
                // entryOf can yield a LogEntry, some other entry that is logged as formatted text,
                // or null, which logs nothing.
                if (entry is LogEntry) {
                    logger.logEntry(logger.tag(), Log.WARN, entry)
                } else if (entry != null) {
                    logger.logFormatted(logger.tag(), Log.WARN, entry)
                }
            }
        } else {
            // The id is added before the call so that takePending in finally has an entry to
            // remove.
            request?.pendingIds?.add(requestId)
            val startTime = System.currentTimeMillis()
            try {
                onRequest.onRequest(requestToHandle)
            } catch (throwable: Throwable) {
                // The catch only stores the throwable; finally then reads it back together with
                // anything set there during onRequest.
                CallbackDispatcher.setPendingException(throwable to false)
            } finally {
                val (error, suppressed) = CallbackDispatcher.takePendingException()
                val resumed = CallbackDispatcher.isResumed
                val record = CallbackRecord(requestId, startTime, "exec", resumed, flagged, disposed, error)
                request?.takePending(record)?.remove(requestId)
                // Stats are recorded only when a handler is present.
                handler?.execStats?.record(record)
                CallbackDispatcher.raiseSuppressed(requestId, error, suppressed)
            }
        }
    }

}
