/*
 * Rebuilds TrackedRequest snapshots with a new state or failure, converts a RequestImpl into one,
 * and tests whether a tracked or active request has finished. Every builder passes all fields
 * positionally, so any change to the TrackedRequest constructor order must be mirrored in each of
 * them.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.Failure
import io.renbeza.client.Action
import io.renbeza.client.RequestState

const val SUBSCRIBED = "SUBSCRIBED"
const val ACTIVE = "ACTIVE"
const val SUBMITTED = "SUBMITTED"
const val COMPLETED = "COMPLETED"

fun <A : Action<*>> TrackedRequest<A>.copyWithState(
    state: RequestState
): TrackedRequest<A> {
    // The result is kept only when getResultState() is non-null; otherwise it becomes null.
    return TrackedRequest(
        requestId,
        transactionRequestId,
        requestCode,
        retries,
        state,
        duration,
        descriptor,
        if (getResultState() != null) result else null,
        waitStats,
        execStats,
        callStats
    )
}

fun <A : Action<*>> TrackedRequest<A>.copyWithFailure(
    failure: Failure?,
    state: RequestState = RequestState.COMPLETED
): TrackedRequest<A> {
    // The failure takes the result slot, and state defaults to COMPLETED.
    return TrackedRequest(
        requestId,
        transactionRequestId,
        requestCode,
        retries,
        state,
        duration,
        descriptor,
        failure,
        waitStats,
        execStats,
        callStats
    )
}

@Suppress("UNCHECKED_CAST")
fun RequestImpl.toResult(result: Any? = null): TrackedRequest<Action<*>> {
    // The second slot comes from the manager's tag for this request, and respStats fills the
    // callStats position.
    return TrackedRequest(
        requestKey,
        manager.getRequestTag(this),
        requestCode,
        retries,
        state,
        duration,
        info.descriptor as ActionDescriptor<Action<*>>,
        result,
        waitStats,
        execStats,
        respStats
    )
}

/**
 * A null receiver gives false; COMPLETED counts as final even when its final flag is false.
 */
val TrackedRequest<*>?.isFinalRequest: Boolean
    get() = this?.state?.final == true || this?.state == RequestState.COMPLETED

val ActiveRequest?.isFinalEntity: Boolean
    get() = this?.state?.final == true || this?.state == RequestState.COMPLETED
