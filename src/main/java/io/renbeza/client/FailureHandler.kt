package io.renbeza.client

/**
 * Handles the failure of a request; by default it raises it as a [FailureException].
 */
interface FailureHandler : FailureHandlerOnFailure {

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        failure.raiseFailureException(request)
    }

    companion object Factory {
        fun of(onFailure: FailureHandlerOnFailure): FailureHandler = object : FailureHandler {
            override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) = onFailure.onFailure(manager, request, failure)
        }
    }
}

fun interface FailureHandlerOnFailure : CallbackMethod {

    fun onFailure(manager: Manager<*>, request: Request, failure: Failure)
}
