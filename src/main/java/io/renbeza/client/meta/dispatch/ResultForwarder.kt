/*
 * Adapts a three-argument callback into manager.finish for one fixed request, passing the first
 * two arguments through in the same order.
 */
package io.renbeza.client.meta.dispatch

class ResultForwarder(
    private val manager: RequestManager<*>,
    private val request: RequestImpl,
) : (Any?, Any?, ClientCapabilities?) -> Unit {
    override fun invoke(action: Any?, resultStr: Any?, caps: ClientCapabilities?) {
        forwardResult(action, resultStr, caps)
    }

    /**
     * caps is ignored. Only the result and failure reach finish.
     */
    private fun forwardResult(action: Any?, resultStr: Any?, caps: ClientCapabilities?) {
        manager.finish(
            request,
            action,
            resultStr
        )
    }
}
