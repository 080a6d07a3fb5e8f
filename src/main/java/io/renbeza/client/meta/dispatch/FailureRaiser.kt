package io.renbeza.client.meta.dispatch

import io.renbeza.client.Request

internal object FailureRaiser {

    /**
     * Never returns normally; only failure and request decide the raised failure.
     */
    fun raiseFailure(failure: MetaFailure, request: Request, i: Int, o: Any?): Nothing {
        failure.raiseFailureException(request)
    }

}

/** Raises this failure as a [io.renbeza.client.FailureException] without a request. */
fun MetaFailure.raiseFailure(): Nothing = raiseFailureException(null)
