/*
 * Runs one failure callback as a zero-argument function. Unless the target is disposed, it marks
 * the request code pending and asks failureAction to handle the failure, recording it in
 * Quarantine when that returns true. After a normal return or a thrown error, the same bookkeeping
 * runs: it builds a CallbackRecord from the start time and any pending exception, removes the code
 * from the request's pending set, passes the record to the handler's execStats and calls
 * raiseSuppressed. A throwable from the handling is parked in CallbackDispatcher.pendingException
 * and read back by takePendingException.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE

class ExecTask(val target: Any?, val requestCode: Int, val request: RequestImpl?, val retry: Boolean, val handler: NamedHandler?, val name: String, val failureAction: FailureAwareAction<*>,
                val manager: RequestManager<*>, val failure: MetaFailure, val capabilities: ClientCapabilities, val timestamp: Long) : () -> kotlin.Unit {

    override fun invoke() {

        // A target that is not Disposable counts as live, so the record below carries disposed
        // true only when requestCode is CALLBACK_ON_FAILURE.
        val disposed = (target as? Disposable)?.disposed ?: false
        // A disposed target still gets the failure callback. Any other code is dropped after an
        // optional log entry, with no pending mark and no record.
        if (disposed && requestCode != CALLBACK_ON_FAILURE) {
            val logger = CallbackDispatcher.logger
            if (logger != null && logger.isLoggable(5)) {
                val message = "!dispatch: $name ~ $target"
                val trace = CallbackDispatcher.context
                val entry = logger.entryOf(IllegalStateException(message, null).withStackTrace(trace), "Cannot dispatch, disposed: %s ~ %s", name, target)
                if (entry is LogEntry) {
                    logger.log(logger.tag(), 5, entry)
                } else if (entry != null) {
                    logger.logFormatted(logger.tag(), 5, entry)
                }
            }
            return
        }

        // This must come before the bookkeeping, which removes the code again through takePending.
        // With a null request, neither step happens.
        request?.pendingIds?.add(requestCode)

        val timeStarted = System.currentTimeMillis()

        try {

            (target as FailureAwareAction<*>).let {
                // The failure is recorded in the quarantine only when handleFailure returns true.
                if (failureAction.handleFailure(manager, request!!, failure, capabilities = capabilities)) {
                    Quarantine.recordFailure(failure, capabilities)
                }
            }

        } catch (t: Throwable) {
            CallbackDispatcher.let { dispatcher ->
                try {
                    // If storing the throwable itself throws, the record is still built and sent
                    // before that second error propagates.
                    dispatcher.pendingException = Pair(t, false)
                } catch (t1: Throwable) {
                    val (error, resumed) = dispatcher.takePendingException()
                    val isResumed = dispatcher.isResumed
                    val stat = CallbackRecord(requestCode, timeStarted, "exec", isResumed, retry, disposed, error)
                    request?.let { it.takePending(stat).remove(requestCode) }
                    handler?.execStats?.record(stat)
                    dispatcher.raiseSuppressed(requestCode, error, resumed)

                    throw t1
                }

                val (error, resumed) = dispatcher.takePendingException()
                val isResumed = dispatcher.isResumed
                val stat = CallbackRecord(requestCode, timeStarted, "exec", isResumed, retry, disposed, error)
                request?.let { it.takePending(stat).remove(requestCode) }
                handler?.execStats?.record(stat)
                dispatcher.raiseSuppressed(requestCode, error, resumed)
            }

            return
        }

        CallbackDispatcher.let { dispatcher ->
            val (error, resumed) = dispatcher.takePendingException()
            val isResumed = dispatcher.isResumed
            val stat = CallbackRecord(requestCode, timeStarted, "exec", isResumed, retry, disposed, error)
            request?.let { it.takePending(stat).remove(requestCode) }
            handler?.execStats?.record(stat)
            dispatcher.raiseSuppressed(requestCode, error, resumed)
        }

    }

}
