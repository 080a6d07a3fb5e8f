package io.renbeza.client.meta.dispatch

/**
 * Completes request later with its stored completionCode and null as the third argument.
 */
internal class DeferredAbort(
        private val manager: RequestManager<*>,
        private val request: ActiveRequest,
): () -> Unit {
    override fun invoke() {
        manager.completeRequest(request.completionCode, request, null)
    }
}
