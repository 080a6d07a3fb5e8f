package io.renbeza.client.meta.dispatch

import io.renbeza.client.Request
import io.renbeza.client.RequestState
import io.renbeza.client.Failures

/** Why [request] cannot be processed, or null when it can. */
internal fun RequestManager<*>.validateRequest(request: Request, level: Int = 0): MetaFailure? {
    val impl = request as? RequestImpl ?: return MetaFailure(code = Failures.INVALID_STALE, detailedCode = 110, message = "!request: $request")
    if (impl.disposed || impl.state.final) return MetaFailure(requestId = impl.id, code = Failures.INVALID_STALE, detailedCode = 110, message = "request ${impl.state}: $impl")
    impl.options.raiseLevel(level)
    return (impl.capabilities as? ClientCapabilities)?.let { validateRequestOptions(impl.options, it) }
}

/** Runs [task] for [request] on its handler under callback id [code]. */
internal fun RequestManager<*>.callDispatch(request: Request, code: Int, redispatched: Boolean, task: () -> Unit) {
    if (redispatched) logger.log(3, "Redispatching %d: %s", code, request)
    post(request as RequestImpl, code, task)
}

/** Moves [request] to [state]; a [check] is asked on every resume change until it answers true. */
internal fun RequestManager<*>.updateRecord(request: RequestImpl, state: RequestState, check: ((Boolean?, Boolean, Boolean) -> Boolean?)? = null): RequestImpl {
    synchronized(request) {
        request.state = state
        if (state == RequestState.PROCESSING) request.submittedAt = System.currentTimeMillis()
    }
    if (check != null) client.clientManager().resumeTracker.addObserver { resumed, disposing, _ ->
        check(resumed, resumed == true, disposing == true || request.state.final) == true
    }
    return request
}

/** Ends [request] in [state] without reporting it; the report follows separately. */
internal fun RequestManager<*>.finalizeRequest(request: RequestImpl, state: RequestState): RequestImpl {
    synchronized(request) {
        request.state = state
        request.processed = System.currentTimeMillis()
    }
    return request
}
