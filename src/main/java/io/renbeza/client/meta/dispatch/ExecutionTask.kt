/*
 * Runs one result callback as a no-argument function and records how the run went. A disposed
 * target is skipped and only logged, with a fresh stack trace. Otherwise the request code is
 * marked pending, onResult receives owner, value and failure, and any throwable is stored in
 * CallbackDispatcher instead of being thrown. The finally block takes that error, builds a
 * CallbackRecord, clears the pending mark, records stats and passes the error to raiseSuppressed.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.MustRemainInBackground
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE

internal class ExecutionTask(
    private val target: Any?,
    private val requestCode: Int,
    private val request: RequestImpl?,
    private val forced: Boolean,
    private val handler: ThreadedHandler?,
    private val tag: String,
    private val background: MustRemainInBackground<*>,
    private val owner: RequestImpl?,
    private val value: Any?,
    private val failure: MetaFailure?
) : () -> Unit {

    override fun invoke() {
        execute()
    }

    private fun execute() {
        // A target that is not Disposable counts as not disposed.
        val disposed = (target as? Disposable)?.disposed ?: false

        // A disposed target is only dispatched for request code 110; otherwise it is logged and skipped
        if (disposed && requestCode != CALLBACK_ON_FAILURE) {
            // With no logger, or with level 5 disabled, the skip leaves no trace.
            val logger = CallbackDispatcher.logger ?: return
            if (!logger.isEnabled(5)) {
                return
            }
            val error = IllegalStateException("!dispatch: $tag ~ $target", null)
                .withStackTrace(CallbackDispatcher.context)
            val entry = logger.entry(error, "Cannot dispatch, disposed: %s ~ %s", tag, target)
            if (entry != null) {
                logger.log(logger.tag, 5, entry)
            }
            return
        }

        request?.pendingIds?.add(requestCode)
        val execAt = System.currentTimeMillis()
        try {
            // If target is not a RequestImpl, or owner is null, the run throws here, and the catch
            // below records the error.
            target as RequestImpl
            @Suppress("UNCHECKED_CAST")
            (background as MustRemainInBackground<Any?>).onResult(owner!!, value, failure)
        } catch (e: Throwable) {
            // Storing the error instead of rethrowing lets the finally block record the run first.
            CallbackDispatcher.pendingException = Pair(e, false)
        } finally {
            val (execError, context) = CallbackDispatcher.takePendingException()
            val resumed = CallbackDispatcher.isResumed
            val callbackRecord = CallbackRecord(
                requestCode, execAt, "exec", resumed, forced, disposed, execError
            )
            request?.takePending(callbackRecord)?.remove(requestCode)
            handler?.execStats?.record(callbackRecord)
            CallbackDispatcher.raiseSuppressed(requestCode, execError, context)
        }
    }
}
