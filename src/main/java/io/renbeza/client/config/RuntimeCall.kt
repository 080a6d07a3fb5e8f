/*
 * Adapts a runtime query to the caller's callback. It delivers the list of strings on success, or
 * null with the Failure on error, and forwards request notices unchanged.
 */
package io.renbeza.client.config

import io.renbeza.client.onRequest
import io.renbeza.client.CallerCallback
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.meta.dispatch.callMethod

/**
 * @suppress
 */
internal class RuntimeCall(
    private val callback: CallerCallback<List<String>?>,
    private val timeout: Long?
) :
    GetRuntime, RequestHandlerOnRequest {

    override fun onRequest(request: Request) = callback.onRequest(request)

    override fun onSuccess(request: Request, result: List<String>) = callback.invoke(result, null)

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) = callback.invoke(null, failure)

    /**
     * No arguments describe this call, so callMethod gets only the call name and timeout.
     */
    override fun toString(): String = callMethod("GetRuntime.call", timeout)

}
