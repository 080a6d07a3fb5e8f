package io.renbeza.client.meta.dispatch

/**
 * Finishes the specified request.
 */
internal class FinishAction(
    private val manager: RequestManager<*>,
    private val request: RequestImpl
    ) : () -> Unit {

    override fun invoke() {

        // A null result with no location argument, so the manager's default location applies.
        manager.dispatchSuccess(request, null)
    }
}
