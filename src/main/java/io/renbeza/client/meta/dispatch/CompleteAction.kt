package io.renbeza.client.meta.dispatch

/**
 * Represents a state machine that completes or fails a known, tracked request.
 *
 * This machine executes on the shared request lock, ensuring that callers effectively
 * are in control of the ordering of this state machine.
 *
 * @param request the known, tracked request to complete
 * @param result the result of the request, or a cancellation or failure
 */
internal class CompleteAction(
    private val manager: RequestManager<*>,
    private val request: RequestImpl?,
    private val result: Any?,
) : () -> Unit {

    /**
     * Holding the shared lock makes the final-state check and the resolution a single step for
     * every holder of that lock.
     */
    override fun invoke() = synchronized(manager.requests.lock.lock) {

        // A null request is still resolved, but one already in a final state is left alone, so a
        // second completion does nothing.
        if (request == null || !request.state.final) {
            manager.resolveRequest(request, result = result, state = result, location = true)
        }
    }
}

/**
 * Ends [request] with the failure that [state] stands for, or else with [result]; a null request is only logged.
 * [location] tells background (true) from platform processing.
 */
internal fun RequestManager<*>.resolveRequest(request: RequestImpl?, result: Any? = null, state: Any?, location: Boolean) {
    val failure = state.asFailure()
    logger.log(3, "Resolving %s request: %s -> %s", if (location) "background" else "platform", request, failure ?: result)
    if (request == null) fail(null, failure ?: result ?: "!request")
    else finish(request, if (failure == null) result else null, failure)
}
