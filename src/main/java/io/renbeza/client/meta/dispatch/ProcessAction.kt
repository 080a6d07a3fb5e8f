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

        // The location flag is passed through so progress is dispatched as background or platform;
        // the request stays open here.
        manager.dispatchSuccess(request, result, location)
    }
}
