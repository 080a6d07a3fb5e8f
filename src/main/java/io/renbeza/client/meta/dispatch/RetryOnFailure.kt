package io.renbeza.client.meta.dispatch

/**
 * Dispatches [failure] for [request]; with [retry] it goes through the request's handler.
 */
class RetryOnFailure(val manager: RequestManager<*>, val request: RequestImpl, val failure: MetaFailure, val retry: Boolean) : () -> kotlin.Unit {
    override fun invoke() {
        if (retry) manager.post(request) { manager.fail(request, failure) } else manager.fail(request, failure)
    }
}
