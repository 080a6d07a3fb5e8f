package io.renbeza.client.meta.binding

import io.renbeza.client.meta.process.Marker

/**
 * Both defaults return null, so an implementation overriding only invoke gets null states and
 * raised exceptions.
 */
@Marker
interface ResultCallback<R, S: Any> {

    /**
     * Receives the [result] of a call, which may be null, together with its [state].
     */
    fun invoke(result: R?, state: S?)

    /**
     * Returns the state to use when a result is reported without one.
     */
    fun defaultState(): S? = null

    /**
     * Returns a state to report instead of raising a backgrounded exception, or null to raise it.
     */
    fun buildFilter(): S? = null

}
