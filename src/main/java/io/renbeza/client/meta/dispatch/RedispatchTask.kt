package io.renbeza.client.meta.dispatch

class RedispatchTask(val manager: RequestManager<*>, val request: RequestImpl, val failure: MetaFailure) : () -> kotlin.Unit {

    override fun invoke() {
        // Always dispatched with system set, unlike a retried RetryOnFailure.
        manager.dispatchFailureOf(request, failure = failure, system = true)
    }

}
