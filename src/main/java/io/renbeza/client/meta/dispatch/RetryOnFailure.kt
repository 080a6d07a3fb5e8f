package io.renbeza.client.meta.dispatch

/**
 * Dispatches [failure] for [request].
 */
class RetryOnFailure(val manager: RequestManager<*>, val request: RequestImpl, val failure: MetaFailure, val retry: Boolean) : () -> kotlin.Unit {
    override fun invoke() {
        // Exactly one of system and redispatched is set, chosen by retry.
        manager.dispatchFailureOf(request, failure = failure, system = !retry, redispatched = retry)
    }
}
