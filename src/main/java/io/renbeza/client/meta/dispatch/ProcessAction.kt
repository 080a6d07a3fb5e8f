package io.renbeza.client.meta.dispatch

/**
 * Lets a known, tracked request emit progress or intermediate results.
 *
 * @param request the known, tracked request which will continue processing
 * @param result the result payload, or a failure to represent an intermediate result
 * @param location whether the result came from background or platform processing
 */
internal class ProcessAction(
    private val manager: RequestManager<*>,
    private val request: RequestImpl,
    private val result: Any?,
    private val location: Boolean,
    ) : () -> Unit {

    override fun invoke() {

        // A failure only reports its message as progress; the request stays open here.
        val update = result.asFailure()?.message ?: result?.toString()
        manager.post(request) { manager.client.requestHandlerFor(request)?.onProcessing(request, update) }
    }
}
