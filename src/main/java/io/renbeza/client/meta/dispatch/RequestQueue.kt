/*
 * Declares lookups over tracked requests whose actions are of type A, and filtering over both
 * tracked requests and responses.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.Action
import io.renbeza.client.Requests

/**
 * Lookup of tracked requests.
 */
internal interface RequestQueue<A: Action<*>>: Requests {

    fun allRequests(): List<TrackedRequest<out A>>

    /**
     * The nullable result allows for an id that matches no request.
     */
    fun findRequest(requestId: String): TrackedRequest<out A>?

    fun filterRequests(predicate: (TrackedRequest<out A>, Int) -> Int): List<TrackedRequest<out A>>

    fun filterResponses(predicate: (RequestImpl, Int) -> Int): List<RequestImpl>
}
