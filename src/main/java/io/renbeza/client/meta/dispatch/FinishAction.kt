/*
 * Defers finishing a tracked request, passing null for both result and failure, until invoked.
 */
package io.renbeza.client.meta.dispatch

/**
 * Finishes the specified request.
 */
internal class FinishAction(
    private val manager: RequestManager<*>,
    private val request: RequestImpl
    ) : () -> Unit {

    override fun invoke() {

        manager.finish(request, null, null)
    }
}
