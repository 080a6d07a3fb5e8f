package io.renbeza.client.meta.dispatch

import io.renbeza.client.Client
import io.renbeza.client.FailureException
import android.content.Context
import io.renbeza.client.CallerCallback
import io.renbeza.client.RenbezaOnTargetApps
import io.renbeza.client.RenbezaTargetApp
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.process.Disposable

/**
 * Runs one multi-target dispatch. Every outcome, including a thrown exception, ends in a
 * CallbackRecord added to the handler's exec stats.
 */
private class ExecTargetsTask(
    private val owner: Any,
    private val requestId: Int,
    private val request: RequestImpl?,
    private val forced: Boolean,
    private val handler: ThreadedHandler?,
    private val actionName: String,
    private val apps: RenbezaOnTargetApps,
    private val context: Context,
    private val targets: Set<RenbezaTargetApp>,
    private val whiteLabel: String,
    private val onResult: (RenbezaClient) -> Client,
    private val callback: CallerCallback<Client>
) : () -> Unit {

    override fun invoke() {
        val disposed = (owner as? Disposable)?.disposed == true
        // Request 110 is still dispatched when the owner has been disposed
        if (disposed && requestId != 110) {
            // A disposed owner is dropped with no pending id and no record. The warning is logged
            // only when a logger exists and level 5 is enabled.
            val logger = CallbackDispatcher.logger ?: return
            if (!logger.isEnabled(5)) return
            val entry = logger.entry(
                IllegalStateException("!dispatch: $actionName ~ $owner", null)
                    .withStackTrace(CallbackDispatcher.context),
                "Cannot dispatch, disposed: %s ~ %s", actionName, owner
            )
            if (entry is LogEntry) logger.log(logger.tag(), 5, entry)
            else if (entry != null) logger.logFormatted(logger.tag(), 5, entry)
            return
        }
        // Marked pending before any callback runs; the finally block removes it again.
        request?.pendingIds?.add(requestId)
        val started = System.currentTimeMillis()
        try {
            (owner as ClientHolder).let { holder ->
                apps.onTargets(context, targets) { options ->
                    // Answers are dropped once the callback is disposed. A null answer ends the
                    // selection with a failure; options open the client for the caller.
                    if ((callback as? Disposable)?.disposed == true) return@onTargets
                    try {
                        if (options == null) callback.invoke(null, MetaFailure(code = 310, detailedCode = 128, message = "no target selected: $whiteLabel"))
                        else callback.invoke(onResult(holder.createClient(options, true)), null)
                    } catch (e: FailureException) {
                        callback.invoke(null, e.failure)
                    }
                }
            }
        } catch (t: Throwable) {
            // Stored rather than rethrown, so the finally block can record it and raise it after
            // the bookkeeping.
            CallbackDispatcher.pendingException = t to false
        } finally {
            var failure = CallbackDispatcher.takePendingException()
            val error = failure.first
            val disposedAndForget = failure.second
            val record = CallbackRecord(requestId, started, "exec", CallbackDispatcher.isResumed, forced, disposed, error)
            request?.takePending(record)?.remove(requestId)
            handler?.execStats?.record(record)
            CallbackDispatcher.raiseSuppressed(requestId, error, disposedAndForget)
        }
    }
}
