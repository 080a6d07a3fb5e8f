/*
 * Scores a tracked request 1 when its id text equals the active request's key text and its state
 * is at most COMPLETED, else 0.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.RequestState

/** Matches requests on their request id and state. */
class RequestMatcher(
    private val request: ActiveRequest,
): (TrackedRequest<*>, Int) -> Int {

    override fun invoke(other: TrackedRequest<*>, index: Int): Int {
        return when {
            other.requestId.uuidText != request.requestKey.uuidText -> 0
            other.state <= RequestState.COMPLETED -> 1
            else -> 0
        }
    }

}
