package io.renbeza.client.meta.dispatch

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.RequestHandlerOnRequest

/**
 * Issues the actual request: on validation failure posts a [CallbackDispatchTask] carrying the
 * error to the handler; otherwise forwards to the engine, wrapping [callback] in a
 * fresh [ResponseHandler] given the engine's readiness and the send time.
 */
internal class SendRequest(
    private val controller: RequestController,
    private val action: Action<*>,
    private val timeout: Long?,
    private val callback: CallerCallback<*>,
    private val user: RequestHandlerOnRequest,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        val handler = controller.handlerFor(action)
        val entry = controller.resolveEntry(action)
        val error = controller.validateAction(entry, action)
        val result = if (error != null) {
            // Code 110 is the one code ExecuteAction still runs for a disposed target. Returning
            // false reports that nothing was sent.
            CallbackDispatcher.runOnHandler(handler, 110, null, 0, CallbackDispatchTask(callback, controller, action, timeout, error))
            false
        } else {
            // Readiness is read before sending, so the response handler sees the engine state at
            // send time.
            val retryOnConnect = controller.engine.isReady
            val receiveTime = System.currentTimeMillis()
            controller.engine.sendRequest(entry, handler, timeout, ResponseHandler(receiveTime, retryOnConnect, controller, user, action, timeout, callback))
        }
        // This is either false after a validation error or whatever the engine's send returned.
        return result
    }
}
