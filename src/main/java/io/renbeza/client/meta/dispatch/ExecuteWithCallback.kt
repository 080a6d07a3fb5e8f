/*
 * Runs a caller callback for a request's outcome as a deferred task. A disposed result is only
 * logged, unless its code is the failure callback code. Before the callback runs, the request code
 * is marked pending on the active request. Anything the callback throws is stored through
 * setPendingException instead of propagating. The finally step then collects that exception,
 * builds a CallbackRecord, clears the pending code, records handler stats and passes the error to
 * raiseSuppressed.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.CallerCallback
import io.renbeza.client.Outcome
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE

@Suppress("UNCHECKED_CAST")
internal class ExecuteWithCallback(
    private val result: Any,
    private val requestCode: Int,
    private val request: ActiveRequest?,
    private val resumed: Boolean,
    private val handler: ThreadedHandler?,
    private val name: String,
    private val callback: CallerCallback<*>,
    private val withResult: Boolean = false,
) : () -> Unit {

    override fun invoke() = execute()

    internal fun execute() {
        // A result that does not implement Disposable counts as not disposed.
        val disposed = (result as? Disposable)?.disposed == true

        // request code 110 is still dispatched after disposal
        if (disposed && requestCode != CALLBACK_ON_FAILURE) {
            val logger = CallbackDispatcher.logger ?: return
            // With no logger, or level 5 not loggable, the disposed callback is dropped without
            // any record.
            if (!logger.isLoggable(5)) return
            val error = IllegalStateException("!dispatch: $name ~ $result", null)
                .withStackTrace(CallbackDispatcher.context)
            val entry = logger.format(error, "Cannot dispatch, disposed: %s ~ %s", name, result)
            // format may return a LogEntry, some other value logged as arguments, or null, in
            // which case nothing is logged.
            if (entry is LogEntry) {
                logger.log(logger.tag(), 5, entry)
            } else if (entry != null) {
                logger.logArgs(logger.tag(), 5, entry)
            }
            return
        }

        // Added before invocation so the code stays pending while the callback runs; finish
        // removes it through takePending.
        request?.pendingIds?.add(requestCode)

        val execStart = System.currentTimeMillis()

        // The result is cast to Outcome in every case; its value is passed only when withResult is
        // set, while its failure is always passed.
        try {

            (callback as CallerCallback<Any?>).invoke(if (withResult) (result as Outcome<*>).result else null, (result as Outcome<*>).failure)

        } catch (e: Throwable) {

            // The second element is read back as pendingCancel, so a callback exception is never
            // flagged as a cancel.
            CallbackDispatcher.setPendingException(e to false)

        } finally {

            finish(execStart, disposed)
        }
    }

    private fun finish(execStart: Long, disposed: Boolean) {
        val (pendingError, pendingCancel) = CallbackDispatcher.takePendingException()
        // The current resumed state is recorded alongside the resumed flag captured when this task
        // was built.
        val resumed = CallbackDispatcher.isResumed()

        val record = CallbackRecord(
            requestCode,
            execStart,
            "exec",
            resumed,
            this.resumed,
            disposed,
            pendingError
        )

        request?.takePending(record)?.remove(requestCode)

        handler?.execStats?.record(record)

        CallbackDispatcher.raiseSuppressed(requestCode, pendingError, pendingCancel)
    }
}
