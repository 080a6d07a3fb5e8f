package io.renbeza.client.meta.dispatch

import io.renbeza.client.CallerCallback
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE

/**
 * Invokes callback once, keeping callbackId pending on request while it runs and recording an
 * CallbackRecord afterwards.
 */
internal class FailureCallbackInvocation(private val target: Any, private val callbackId: Int, private val request: ActiveRequest?, private val forceExecute: Boolean, private val execStats: NamedHandler?, private val description: String, private val callback: CallerCallback<Any?>, private val requestClone: ActiveRequest, private val failure: MetaFailure): () -> Unit {
    override fun invoke() {
        val disposable = (target as? Disposable)?.disposed == true
        // Callback 110 is still dispatched to a disposed target
        if (disposable && callbackId != CALLBACK_ON_FAILURE) {
            val logger = CallbackDispatcher.logger
            if (logger != null && logger.isEnabled(5)) {
                val cause = IllegalStateException("!dispatch: $description ~ $target").withStackTrace(CallbackDispatcher.context)
                val entry = logger.format(cause, "Cannot dispatch, disposed: %s ~ %s", description, target)
                if (entry is LogEntry) logger.log(logger.tag, 5, entry)
                else if (entry != null) logger.log(logger.tag, 5, entry)
            }
            return
        }
        request?.also {
            // Added before the call so the id counts as pending during the callback; finally
            // removes it even when the callback throws.
            it.pendingIds?.add(callbackId)
        }
        val startNs = System.currentTimeMillis()
        try {
            // A target that is not an ActiveRequest throws here, which skips the callback and is
            // recorded like a callback failure.
            target as ActiveRequest
            callback.invoke(requestClone, failure)
        } catch (ex: Throwable) {
            // False marks a plain throw; finally takes whatever pending exception is set and hands
            // it to raiseSuppressedOn after the stats are stored.
            CallbackDispatcher.setPendingException(Pair(ex, false))
        } finally {
            val complexCallbackException = CallbackDispatcher.takePendingException()
            val callbackPanicked = complexCallbackException.second
            val ex = complexCallbackException.first
            val execStat = CallbackRecord(callbackId, startNs, "exec", CallbackDispatcher.isResumed, forceExecute, disposable, ex)
            request?.also {
                it.takePending(execStat).remove(callbackId)
            }
            execStats?.execStats?.record(execStat)
            CallbackDispatcher.raiseSuppressed(callbackId, ex, callbackPanicked)
        }
    }
}
