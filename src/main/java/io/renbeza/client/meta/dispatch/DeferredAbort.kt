package io.renbeza.client.meta.dispatch

/**
 * Aborts request later, when it is still open, with no reason given.
 */
internal class DeferredAbort(
        private val manager: RequestManager<*>,
        private val request: ActiveRequest,
): () -> Unit {
    override fun invoke() {
        (request as? RequestImpl)?.let { manager.abort(it, 0, null) }
    }
}
