/*
 * Executes a single request callback when invoked. A disposed Disposable target is skipped with a
 * warning, except for the failure callback. Any other target gets its request id tracked as
 * pending around the onRequest call, and a timed CallbackRecord is kept. Failures are parked in
 * CallbackDispatcher's pending-exception slot and only raised through raiseSuppressed once the
 * pending id is removed and stats are recorded.
 */
package io.renbeza.client.meta.dispatch

import android.util.Log
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE

internal class RequestExecTaskB(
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
        dispatchRequest()
    }

    private fun dispatchRequest() {
        val disposed = (target as? Disposable)?.disposed == true
        // request id 110 is still dispatched to a disposed target
        if (disposed && requestId != CALLBACK_ON_FAILURE) {
            // The logging work is skipped entirely without a logger or with WARN disabled; the
            // exception stack shows where dispatch was rejected.
            CallbackDispatcher.logger?.takeIf { it.isEnabled(Log.WARN) }?.let { logger ->
                val entry = logger.entryOf(
                    IllegalStateException("!dispatch: $name ~ $target").withStackTrace(CallbackDispatcher.context),
                    "Cannot dispatch, disposed: %s ~ %s",
                    name,
                    target,
                )
                // A LogEntry is logged as is, any other non-null entry is logged formatted, and a
                // null entry is dropped.
                if (entry is LogEntry) {
                    logger.logEntry(logger.tag(), Log.WARN, entry)
                } else if (entry != null) {
                    logger.logFormatted(logger.tag(), Log.WARN, entry)
                }
            }
        } else {
            // The id is registered as pending first so the cleanup in finally can take it back
            // out.
            request?.pendingIds?.add(requestId)
            val startTime = System.currentTimeMillis()
            try {
                onRequest.onRequest(requestToHandle)
            } catch (throwable: Throwable) {
                // The throwable is stored rather than rethrown; finally reads it back along with
                // anything stored during onRequest.
                CallbackDispatcher.setPendingException(throwable to false)
            } finally {
                val (error, suppressed) = CallbackDispatcher.takePendingException()
                val resumed = CallbackDispatcher.isResumed
                val record = CallbackRecord(requestId, startTime, "exec", resumed, flagged, disposed, error)
                request?.takePending(record)?.remove(requestId)
                handler?.execStats?.record(record)
                // This runs last, after the record is taken and the stats are updated.
                CallbackDispatcher.raiseSuppressed(requestId, error, suppressed)
            }
        }
    }

}
