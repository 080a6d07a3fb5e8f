/*
 * Turns a blocking login call into calls on the caller's callback. Request and abort events go to
 * the callback's onRequest and onAbort extensions. Success passes the Boolean result with a null
 * failure. On failure, BlockingAction's own failure handling runs first, and then the callback
 * gets a null result together with the failure. toString describes the call from its name and
 * timeout.
 */
package io.renbeza.client.config

import io.renbeza.client.onAbort
import io.renbeza.client.onRequest
import io.renbeza.client.CallerCallback
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnAbort
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.meta.dispatch.BlockingAction
import io.renbeza.client.meta.dispatch.callMethod

internal class LoginAtRenbezaCallHandler(
    override val force: Boolean,
    private val callback: CallerCallback<Boolean>,
    private val timeout: Long?
) : BlockingAction<Boolean>(), LoginAtRenbeza, RequestHandlerOnRequest, RequestHandlerOnAbort {

    override fun onRequest(request: Request) {
        callback.onRequest(request)
    }

    override fun onSuccess(request: Request, result: Boolean) {
        callback.invoke(result, null)
    }

    override fun onAbort(request: Request, immediate: Boolean, failure: Failure?) {
        callback.onAbort(request, immediate, failure)
    }

    override fun onFailure(
        manager: Manager<*>,
        request: Request,
        failure: Failure
    ) {
        // The base handling finishes before the caller's callback hears of the failure.
        super<BlockingAction>.onFailure(manager, request, failure)
        callback.invoke(null, failure)
    }

    override fun toString() =
        callMethod("LoginAtRenbeza.call", timeout)
}
