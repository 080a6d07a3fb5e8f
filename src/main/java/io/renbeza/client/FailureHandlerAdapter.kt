/*
 * Adapts a FailureHandlerOnFailure into a FailureHandler by forwarding each failure, with its
 * manager and request, unchanged to the wrapped handler.
 */
package io.renbeza.client

/**
 * A [FailureHandler] that delegates to a [FailureHandlerOnFailure].
 */
internal class FailureHandlerAdapter(
        private val handler: FailureHandlerOnFailure,
) : FailureHandler {
    final override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) = handler.onFailure(manager, request, failure)
    /**
     * Uses this adapter's identity hash, not the wrapped handler's, so two adapters around one
     * handler print differently.
     */
    final override fun toString() = "FailureHandler[${System.identityHashCode(this)}]"
}
