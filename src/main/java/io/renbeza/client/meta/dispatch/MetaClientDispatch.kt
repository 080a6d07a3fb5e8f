package io.renbeza.client.meta.dispatch

import io.renbeza.client.Request
import io.renbeza.client.Action
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE

/**
 * Builds the task that delivers [failure] to [action], unless the action has been disposed.
 */
internal fun RequestManager<*>.failureTask(
    action: Any?,
    id: Int,
    state: RequestImpl?,
    queued: Boolean,
    holder: NamedHandler?,
    callback: String,
    failure: MetaFailure
): () -> Unit = task@{
    // An action that is not Disposable always counts as not disposed.
    val disposed = (action as? Disposable)?.disposed == true
    // Id 110 is dispatched even when the action has been disposed.
    if (disposed && id != CALLBACK_ON_FAILURE) {
        val logger = CallbackDispatcher.logger
        if (logger != null && logger.isEnabled(5)) {
            // The exception is only built to carry the trace into the log and is never thrown.
            val error = IllegalStateException("!dispatch: $callback ~ $action", null).withStackTrace()
            logger.formatMessage(error, "Cannot dispatch, disposed: %s ~ %s", callback, action)?.let {
                logger.log(logger.name, 5, it)
            }
        }
        return@task
    }
    // The id is marked pending before the callback; the finally block passes it to remove on what
    // record returns, even when the callback throws.
    state?.pendingIds?.add(id)
    val start = System.currentTimeMillis()
    try {
        (action as Action<*>).onFailure(this, state as Request, failure)
    } catch (e: Throwable) {
        // The caught throwable is stored with rethrow false, so the finally block records the stat
        // before CallbackDispatcher rethrows it.
        CallbackDispatcher.pendingException = Pair(e, false)
    } finally {
        val (error, rethrow) = CallbackDispatcher.takePendingException()
        // Here disposed can only be true for id 110, so the stat tells that delivery apart from
        // normal ones.
        val stat = CallbackRecord(id, start, "exec", CallbackDispatcher.isResumed, queued, disposed, error)
        state?.takePending(stat)?.remove(id)
        holder?.let { it.execStats.record(stat) }
        CallbackDispatcher.raiseSuppressed(id, error, rethrow)
    }
}

/**
 * Builds a second task that delivers [failure] to [action], unless the action has been disposed.
 */
internal fun RequestManager<*>.fallbackFailureTask(
    action: Any?,
    id: Int,
    state: RequestImpl?,
    queued: Boolean,
    holder: NamedHandler?,
    callback: String,
    failure: MetaFailure
): () -> Unit = task@{
    // Same rules as failureTask.
    val disposed = (action as? Disposable)?.disposed == true
    // Id 110 is dispatched even when the action has been disposed.
    if (disposed && id != CALLBACK_ON_FAILURE) {
        val logger = CallbackDispatcher.logger
        if (logger != null && logger.isEnabled(5)) {
            val error = IllegalStateException("!dispatch: $callback ~ $action", null).withStackTrace()
            logger.formatMessage(error, "Cannot dispatch, disposed: %s ~ %s", callback, action)?.let {
                logger.log(logger.name, 5, it)
            }
        }
        return@task
    }
    state?.pendingIds?.add(id)
    val start = System.currentTimeMillis()
    try {
        (action as Action<*>).onFailure(this, state as Request, failure)
    } catch (e: Throwable) {
        CallbackDispatcher.pendingException = Pair(e, false)
    } finally {
        val (error, rethrow) = CallbackDispatcher.takePendingException()
        val stat = CallbackRecord(id, start, "exec", CallbackDispatcher.isResumed, queued, disposed, error)
        state?.takePending(stat)?.remove(id)
        holder?.let { it.execStats.record(stat) }
        CallbackDispatcher.raiseSuppressed(id, error, rethrow)
    }
}

/**
 * Builds the check for a delayed result: returns false while the result is not ready and not forced,
 * otherwise finishes [state] with [first] as result and [second] as failure (unless disposed) and returns true.
 */
internal fun RequestManager<*>.delayedResultCheck(
    state: RequestImpl,
    first: Any?,
    second: Any?,
    third: Any?,
    formatter: (Boolean?) -> String
): (Boolean?, Boolean, Boolean) -> Boolean = check@{ ready, forced, _ ->
    if (!state.disposed) {
        // A null ready is not false, so it delivers the result just like true.
        if (ready == false && !forced) {
            val logger = logger
            if (logger != null && logger.isEnabled(2)) {
                logger.formatMessage("Delayed result not ready: '%s' -> %s: %s", formatter(ready), state, this)?.let {
                    logger.log(logger.name, 2, it)
                }
            }
            return@check false
        }
        val logger = logger
        if (logger != null && logger.isEnabled(4)) {
            val reason = if (forced) "forced" else "ready"
            logger.formatMessage("Delayed result %s: '%s' -> %s: %s", reason, formatter(ready), state, this)?.let {
                logger.log(logger.name, 4, it)
            }
        }
        finish(state, first, second)
    }
    // Also true when state is disposed, so a disposed request counts as handled without delivery.
    true
}

/**
 * Builds a task that invokes [function] with [first] and [second].
 */
internal fun deferredCall(function: (Any?, Any?) -> Any?, first: Any?, second: Any?): () -> Unit = {
    function(first, second)
}
