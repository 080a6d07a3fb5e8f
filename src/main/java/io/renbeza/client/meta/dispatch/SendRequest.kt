/*
 * Turns an action into an engine request and routes the outcome. The handler comes from the client
 * options, falling back to the main scheduler's. A null entry fails fast with a posted failure
 * callback. Otherwise the engine's callback either posts the user's onRequest hook through the
 * controller or runs a CallbackDispatchTask with the engine's failure.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE
import io.renbeza.client.Failures

/**
 * Issues the actual request: on validation failure posts a [CallbackDispatchTask] carrying the
 * error to the handler; otherwise forwards to the engine, wrapping [callback] in a
 * fresh [ResponseHandler] given the engine's readiness and the send time.
 */
internal class SendRequest(
    private val controller: RequestManager<Action<*>>,
    private val action: Action<*>,
    private val timeout: Long?,
    private val callback: CallerCallback<*>,
    private val user: RequestHandlerOnRequest,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        val handler = controller.client.clientOptions.handler ?: MainScheduler.handler
        val entry = (action as? Action<*>)?.let { controller.toActionRequest(it) }
        // A null entry yields a failure with detailedCode 97 and no call to the engine.
        val error = if (entry == null) MetaFailure(code = Failures.RENBEZA_CONNECTION_ERROR, detailedCode = 97, message = "Cannot request, no descriptor: $action") else null
        val result = if (error != null) {
            with(CallbackDispatcher) { handler.postDispatch(CALLBACK_ON_FAILURE, null, 0, CallbackDispatchTask(callback, controller, action, timeout, error)) }
            false
        } else {
            // This is read before sending, so the log can report whether the engine was already
            // ready at send time.
            val retryOnConnect = controller.proxy.isReady()
            val receiveTime = System.currentTimeMillis()
            // In this branch, the Boolean that sendRequest returns becomes this method's result.
            controller.proxy.sendRequest(entry!!, handler, timeout) { request, failure, capabilities ->
                controller.logger.log(3, "Request obtained after ~%dms when %s ready: %s", System.currentTimeMillis() - receiveTime, if (retryOnConnect) "already" else "not", request)
                if (request != null) {
                    // Capabilities are attached before posting, so onRequest sees them.
                    request.capabilities = capabilities
                    controller.post(request) { user.onRequest(request) }
                } else {
                    // The failure task runs inline inside the engine callback, and a failure that
                    // is not a MetaFailure is wrapped through MetaFailure.create.
                    CallbackDispatchTask(callback, controller, action, timeout, failure as? MetaFailure ?: MetaFailure.create(failure, null))()
                }
            }
        }
        return result
    }
}
