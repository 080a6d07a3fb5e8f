package io.renbeza.client

/**
 * Handles the failure of a request; by default it raises it as a [FailureException].
 */
interface FailureHandler : FailureHandlerOnFailure {

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        failure.raiseFailureException(request)
    }
}

fun interface FailureHandlerOnFailure : CallbackMethod {

    fun onFailure(manager: Manager<*>, request: Request, failure: Failure)
}
