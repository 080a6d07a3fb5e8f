package io.renbeza.client

import io.renbeza.client.meta.CallbackStats

/**
 * A request that has been processed, with timing information of the request and response and associated states.
 */
interface Processed : Output {

    /**
     * The failure, if applicable; A null failure signals a successful action.
     */
    val failure: Failure?

    /**
     * The request id.
     */
    val requestId: String

    /**
     * The related transaction request id.
     */
    val transactionRequestId: String

    /**
     * The request code; Can be null if the request has not yet been assigned a code.
     */
    val requestCode: Long?

    /**
     * The epoch time in milliseconds at which the request handling completed.
     */
    val completed: Long

    /**
     * The request handling duration in milliseconds.
     */
    val duration: Long?

    /**
     * The total duration in milliseconds.
     */
    val durationTotal: Long?

    /**
     * The cancellable state.
     */
    val cancellable: Boolean

    /**
     * The state.
     */
    val state: RequestState

    /**
     * The execution stats.
     */
    val execStats: CallbackStats

    /**
     * The waiting stats.
     */
    val waitStats: CallbackStats

    /**
     * The response stats.
     */
    val respStats: CallbackStats

    /**
     * The original action invocation.
     */
    val action: Class<out Action<*>>

    /**
     * Still abstract here, so every implementation must say whether it exposes mutable state by
     * reference.
     */
    override fun immutable(): Boolean

    /**
     * Stays abstract. The index default of null comes from Output, because an override cannot
     * declare its own default.
     */
    override fun <T> toOutput(type: OutputType<T>, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): T

}
