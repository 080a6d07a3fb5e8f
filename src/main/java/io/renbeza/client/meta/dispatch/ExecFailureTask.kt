/*
 * Runs a caller's failure callback as a deferred task and records how the call went. When the task
 * runs and the owner is disposed, it logs and skips, except for the CALLBACK_ON_FAILURE id.
 * Otherwise it marks the request id pending, wraps the error with MetaFailure.from and passes it
 * to the callback. Any throwable is parked in CallbackDispatcher.pendingException. The finally
 * block takes it back, builds a CallbackRecord, clears the pending id, adds the record to the
 * handler's exec stats and passes the error to raiseSuppressed.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.CallerCallback
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE

private class ExecFailureTask(
    private val owner: Any,
    private val requestId: Int,
    private val request: RequestImpl?,
    private val forced: Boolean,
    private val handler: ThreadedHandler?,
    private val actionName: String,
    private val callback: CallerCallback<*>,
    private val error: Throwable
) : () -> Unit {

    override fun invoke() {
        // An owner that is not a Disposable counts as not disposed, so the task goes ahead for it.
        val disposed = (owner as? Disposable)?.disposed == true
        // Request 110 is still dispatched when the owner has been disposed
        if (disposed && requestId != CALLBACK_ON_FAILURE) {
            // With no logger, or level 5 disabled, the skip is silent; the callback is not run and
            // no record is made.
            val logger = CallbackDispatcher.logger ?: return
            if (!logger.isEnabled(5)) return
            val entry = logger.entry(
                IllegalStateException("!dispatch: $actionName ~ $owner", null)
                    .withStackTrace(CallbackDispatcher.context),
                "Cannot dispatch, disposed: %s ~ %s", actionName, owner
            )
            // A LogEntry and any other non-null entry go to different log methods; a null entry is
            // dropped.
            if (entry is LogEntry) logger.log(logger.tag(), 5, entry)
            else if (entry != null) logger.logFormatted(logger.tag(), 5, entry)
            return
        }
        // The finally block removes this id again from the collection that takePending returns.
        request?.pendingIds?.add(requestId)
        val started = System.currentTimeMillis()
        try {
            // The owner must be a client holder
            owner as ClientHolder
            callback.invoke(null, MetaFailure.from(error))
        } catch (t: Throwable) {
            // false is stored as disposedAndForget for errors thrown here, including a
            // ClassCastException from the owner cast.
            CallbackDispatcher.pendingException = t to false
        } finally {
            var failure = CallbackDispatcher.takePendingException()
            val error = failure.first
            val disposedAndForget = failure.second
            // disposed can only be true here when requestId is CALLBACK_ON_FAILURE, because other
            // ids returned earlier.
            val record = CallbackRecord(requestId, started, "exec", CallbackDispatcher.isResumed, forced, disposed, error)
            request?.takePending(record)?.remove(requestId)
            handler?.execStats?.record(record)
            CallbackDispatcher.raiseSuppressed(requestId, error, disposedAndForget)
        }
    }
}
