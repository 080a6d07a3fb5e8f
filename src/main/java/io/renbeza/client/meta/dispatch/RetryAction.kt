package io.renbeza.client.meta.dispatch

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
        val isBg = request.shouldRemainInBackground(true)

        // Resolves only when the manager agrees to abort, and passes the same background flag to
        // both calls.
        if (manager.abortRequest(request, failure, isBg)) {

            manager.resolveRequest(request, state = failure, location = isBg)

        }
    }

}
