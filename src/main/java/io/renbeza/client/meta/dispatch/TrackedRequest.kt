package io.renbeza.client.meta.dispatch

import io.renbeza.client.meta.process.describeArgs
import io.renbeza.client.Action
import io.renbeza.client.RequestState
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.protocol.MessageId
import io.renbeza.client.meta.protocol.PendingMessage
import io.renbeza.client.meta.protocol.getIdString
import java.util.concurrent.TimeUnit

/**
 * A wrapper for a pending request, alongside its statistics and lifecycle callbacks.
 */
class TrackedRequest<A : Action<*>>(
    val requestId: PendingMessage,
    transactionRequestId: String?,
    val requestCode: Long?,
    val retries: Int?,
    val state: RequestState,
    val duration: Long?,
    val descriptor: ActionDescriptor<out A>,
    var result: Any? = null,
    val waitStats: CallbackStatistics,
    val execStats: CallbackStatistics,
    val callStats: CallbackStatistics,
) : Disposable {

    val name = requestId.name
    /**
     * Falls back to a Transaction result only at construction; later result changes do not update
     * it.
     */
    val transactionRequestId = transactionRequestId ?: (result as? Transaction)?.requestId
    val createdAt = System.currentTimeMillis()
    private var observer: ((Boolean?, Boolean?, Boolean?) -> Boolean)? = null
    private var deadlineTask: Runnable? = null

    override var disposed: Boolean = false
        private set

    /**
     * Set the observer and register it with the resume tracker; if registered,
     * schedule a deadline task that releases this request.
     */
    fun schedule(
        observer: (Boolean?, Boolean?, Boolean?) -> Boolean,
        resumeTracker: ActivityTracker,
        deadline: Long? = null
    ) {
        this.observer = observer
        // A deadline task is only scheduled when the observer was actually added.
        if (resumeTracker.addObserver(observer)) {
            this.deadlineTask = MainScheduler.schedule(deadline, name = "rt:$requestId") {
                // Emit only if the deadline task is still pending and the request is not disposed.
                release(resumeTracker, deadlineTask != null && !disposed)
            }
        } else {
            this.deadlineTask = null
        }
    }

    /**
     * Remove the lifecycle observer callback from the dedicated resume tracker
     * and cancel the deadline scheduled task, if any.
     */
    private fun release(resumeTracker: ActivityTracker, emit: Boolean) {
        // Fields are cleared before removal, so repeated calls to release do nothing further.
        deadlineTask?.let {
            deadlineTask = null
            MainScheduler.cancel(it)
        }
        observer?.let {
            observer = null
            resumeTracker.removeObserver(it, emit)
        }
    }

    /**
     * Mark the request as disposed, keep the result only if it is a failure,
     * and release the observer and deadline task.
     */
    fun dispose(resumeTracker: ActivityTracker, emit: Boolean = false): TrackedRequest<A> {
        // Set before release so a deadline task that still runs computes emit as false.
        disposed = true
        // Only a failure result is kept; any other result is dropped to null.
        result = result as? MetaFailure
        release(resumeTracker, emit)
        return this
    }

    /**
     * Create a processed request from this one, with the given cancellation check.
     */
    fun withCancellable(cancellable: ((ProcessedRequest<out A>) -> Boolean)): ProcessedRequest<A> {
        return ProcessedRequest(
            requestId,
            transactionRequestId ?: requestId.name,
            requestCode,
            retries,
            createdAt,
            duration,
            state,
            result as? MetaFailure,
            descriptor.actionType,
            waitStats,
            execStats,
            callStats,
            cancellable
        )
    }

    /**
     * Depends on the pending message's chunk, not on result.
     */
    fun hasResult() = requestId.chunk != null

    /**
     * The error info of the result, if the result is a failure.
     */
    fun getResultState(): MetaFailure.Codes? {
        return (result as? MetaFailure)?.codes
    }

    /**
     * Whether at least the given age has passed since this request was created.
     */
    fun isOlderThan(maxAge: Long, unit: TimeUnit): Boolean {
        // Conversion truncates: 1500 ms old with SECONDS gives 1, so maxAge 1 passes and maxAge 2
        // does not.
        return unit.convert(System.currentTimeMillis() - createdAt, TimeUnit.MILLISECONDS) >= maxAge
    }

    /**
     * Equality uses only requestId, its messageId and state; hashCode below hashes the same three.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other !is TrackedRequest<*> -> false
            this === other -> true
            requestId != other.requestId -> false
            requestId.messageId != other.requestId.messageId -> false
            state != other.state -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        return arrayOf(requestId, requestId.messageId, state).contentHashCode()
    }

    fun getRequestKey(): MessageId? {
        return requestId.messageId
    }

    override fun toString(): String {
        val args = arrayOf(
            state,
            requestCode,
            requestId,
            transactionRequestId.takeIf {
                // Omitted when equal to the request id string, so it is not shown twice.
                it != requestId.getIdString()
            },
            null,
            requestId.messageId,
            createdAt,
            observer?.let { true }
        )
        // A reason is described for final states other than SUCCEEDED, or for COMPLETED with a
        // failure result.
        val withReason = (state.final && state != RequestState.SUCCEEDED) ||
            (state == RequestState.COMPLETED && getResultState() != null)
        return describeArgs(args, withReason)
    }

}
