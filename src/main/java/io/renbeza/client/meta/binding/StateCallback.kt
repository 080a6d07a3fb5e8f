package io.renbeza.client.meta.binding

import io.renbeza.client.meta.process.Marker

/**
 * The state may be null; callers may replace it with buildFilter() or fallbackState() before
 * invoke.
 */
@Marker
interface StateCallback<S> {

    /**
     * A filter which is checked when a failure is detected such that if the
     * filter returns null, then [raise] is called, or otherwise this returned
     * state which is then passed to [invoke] instead.
     */
    fun buildFilter(): S? = null

    /**
     * Returns the state to pass to [invoke] in place of a null state. null is
     * accepted.
     */
    fun fallbackState(): S? = null

    fun invoke(state: S?)
}
