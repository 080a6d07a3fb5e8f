package io.renbeza.client.meta.dispatch

import io.renbeza.client.meta.acquirer.RequestRegistry
import android.util.Log
import io.renbeza.client.RequestHandler
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE

/** Completion logic. */
internal class RequestExecBlock(
    /** The dispatch target, skipped once disposed. */
    private val target: Any?,
    /** The dispatch code. */
    private val requestId: Int,
    /** The request tracking the running dispatches. */
    private val pending: ActiveRequest?,
    /** Passed on to the exec stats. */
    private val flag: Boolean,
    /** The handler recording the exec stats. */
    private val handler: NamedHandler?,
    /** The dispatch label. */
    private val label: String,
    /** The request handler to call. */
    private val requestHandler: RequestHandler,
    /** The request manager. */
    private val controller: Manager<*>,
    /** The request code. */
    private val requestCode: Long?,
    /** The request. */
    private val request: ActiveRequest,
    /** The request result. */
    private val produced: Any?
) : () -> Unit {

    /**
     * Runs the final callback unless the target is disposed; code 110 still runs then. Each run of
     * the handler records exactly one CallbackRecord and removes requestId from the pending ids.
     */
    override fun invoke() {
        // Only a Disposable target can be skipped; any other target is always dispatched.
        val disposed = target is Disposable && target.disposed
        // code 110 is dispatched even once the target is disposed
        if (disposed && requestId != CALLBACK_ON_FAILURE) {
            // With no logger, or WARN disabled, a skipped dispatch leaves no trace.
            val log = CallbackDispatcher.logger ?: return
            if (!log.isEnabled(Log.WARN)) return
            val entry: Any? = log.failureEntry(IllegalStateException("!dispatch: $label ~ $target", null).withStackTrace(CallbackDispatcher.context), "Cannot dispatch, disposed: %s ~ %s", label, target)
            if (entry is LogEntry) {
                log.log(log.tag(), Log.WARN, entry)
            } else if (entry != null) {
                log.logFormat(log.tag(), Log.WARN, entry)
            }
        } else {
            // Marks this id as running; every outcome below removes it again via takePending.
            pending?.pendingIds?.add(requestId)

            val start = System.currentTimeMillis()
            try {
                // the target is expected to be the request
                target as ActiveRequest?
                requestHandler.onFinal(controller, requestCode, request as Request, produced)
            } catch (e: Throwable) {
                // A handler failure is stored as pending instead of propagating, then recorded and
                // raised through raiseSuppressed.
                try {
                    CallbackDispatcher.setPendingException(Pair(e, false))
                } catch (e: Throwable) {
                    // If storing the failure itself throws, the stat is still recorded before that
                    // new error is rethrown.
                    val (exception, isFinal) = CallbackDispatcher.takePendingException()
                    val resumed = CallbackDispatcher.isResumed
                    val stat = CallbackRecord(requestId, start, "exec", resumed, flag, disposed, exception)

                    pending?.let {
                        it.takePending(stat).remove(requestId)
                    }
                    handler?.execStats?.record(stat)

                    CallbackDispatcher.raiseSuppressed(requestId, exception, isFinal)
                    throw e
                }

                val (exception, isFinal) = CallbackDispatcher.takePendingException()
                val resumed = CallbackDispatcher.isResumed
                val stat = CallbackRecord(requestId, start, "exec", resumed, flag, disposed, exception)

                pending?.let {
                    it.takePending(stat).remove(requestId)
                }
                handler?.execStats?.record(stat)

                CallbackDispatcher.raiseSuppressed(requestId, exception, isFinal)
                return
            }

            // Picks up any exception the handler left pending, even on a normal return.
            val (exception, isFinal) = CallbackDispatcher.takePendingException()
            val resumed = CallbackDispatcher.isResumed
            val stat = CallbackRecord(requestId, start, "exec", resumed, flag, disposed, exception)

            pending?.let {
                it.takePending(stat).remove(requestId)
            }
            handler?.execStats?.record(stat)

            CallbackDispatcher.raiseSuppressed(requestId, exception, isFinal)
        }
    }
}
