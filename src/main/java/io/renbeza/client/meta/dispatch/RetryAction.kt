package io.renbeza.client.meta.dispatch

import io.renbeza.client.MustRemainInBackground

/**
 * Resolves the request with the specified failure if the manager accepts aborting it.
 */
internal class RetryAction(
    request: RequestImpl,
    private val manager: RequestManager<*>,
    private val failure: MetaFailure,
) : () -> Unit {

    private val request = request

    override fun invoke() {
        val isBg = request.action is MustRemainInBackground<*>

        // Resolves only when the manager agrees to abort.
        if (manager.abort(request, failure.detailedCode ?: 0, failure.message)) {

            manager.resolveRequest(request, state = failure, location = isBg)

        }
    }

}
