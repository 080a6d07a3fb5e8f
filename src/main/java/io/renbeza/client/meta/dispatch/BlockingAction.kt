/*
 * Gives actions a shared lock and condition, plus extension helpers that fail a callback by
 * casting it to PendingResponse. onFailure signals one waiter on that condition while holding the
 * lock.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.Action
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.Tier
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

abstract class BlockingAction<R : Any> : Action<R> {

    internal val lock = ReentrantLock()
    internal val cond: Condition = lock.newCondition()

    internal var didFail = false

    fun Action.Callback<*>.fail(
            request: Request,
            code: Int,
            reason: Any?,
            origin: Tier = Tier.REMOTE
    ): Boolean {
        // The cast throws ClassCastException if the callback is not a PendingResponse; otherwise
        // the result is whatever failWithReason reports.
        return (this as PendingResponse).failWithReason(request, code, reason, origin)
    }

    fun Action.Callback<*>.notifyFailure(
            request: Request,
            failure: Failure
    ): Boolean {
        return (this as PendingResponse).failWith(request, failure)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        // signal wakes at most one thread waiting on cond, and it must be called with the lock
        // held.
        lock.withLock { cond.signal() }
    }
}
