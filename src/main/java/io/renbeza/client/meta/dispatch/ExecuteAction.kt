/*
 * Runs one action's success callback on behalf of a request while tracking the call. The request
 * code is marked pending on the owning request while the callback runs. Afterwards a timed record
 * goes to the owner and to the handler's exec stats, and only then is any captured exception
 * passed back through CallbackDispatcher.
 */
package io.renbeza.client.meta.dispatch

import android.util.Log
import io.renbeza.client.Action
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE

/**
 * Runs an action's success callback for a request unless the target has been disposed, then
 * records the exec stat and hands any exception raised by the callback to [CallbackDispatcher].
 */
internal class ExecuteAction(
    private val target: Any?,
    private val requestCode: Int,
    private val owner: ActiveRequest?,
    private val retryable: Boolean,
    private val handler: NamedHandler?,
    private val actionName: String,
    private val action: Action<*>,
    private val request: RequestImpl,
    private val result: Any?,
) : Function0<Unit> {
    override fun invoke() {
        // A target that does not implement Disposable always counts as live.
        val isDisposed = (target as? Disposable)?.disposed == true
        // Only code 110 is still dispatched to a disposed target.
        if (isDisposed && requestCode != CALLBACK_ON_FAILURE) {
            val logger = CallbackDispatcher.logger
            if (logger != null && logger.isLoggable(Log.WARN)) {
                val error = IllegalStateException("!dispatch: $actionName ~ $target", null).withStackTrace(CallbackDispatcher.context)
                logger.entry(error, "Cannot dispatch, disposed: %s ~ %s", actionName, target)?.let {
                    logger.write(logger.tag(), Log.WARN, it)
                }
            }
            return
        }
        // The code is marked as in flight before the callback runs and is removed again in the
        // finally block.
        owner?.pendingIds?.add(requestCode)
        val startTime = System.currentTimeMillis()
        try {
            @Suppress("UNCHECKED_CAST")
            (action as Action<Any?>).onSuccess(request, result)
        } catch (e: Throwable) {
            // The throwable is parked, not rethrown, paired with false, and picked up in the
            // finally block.
            CallbackDispatcher.setPendingException(e to false)
        } finally {
            // This is read in finally, so a record is built whether the callback returned or
            // threw.
            val (error, suppressed) = CallbackDispatcher.takePendingException()
            val exec = CallbackRecord(requestCode, startTime, name = "exec", resumed = CallbackDispatcher.isResumed, threadUnexpected = retryable, disposed = isDisposed, throwable = error)
            owner?.takePending(exec)?.remove(requestCode)
            handler?.execStats?.record(exec)
            // This is called after the record is stored, so whatever happens to the error comes
            // after the bookkeeping.
            CallbackDispatcher.raiseSuppressed(requestCode, error, suppressed)
        }
    }
}
