/*
 * Adapts a capabilities request to the caller's callback. Request notices pass through unchanged.
 * Success delivers the Capabilities with a null failure, and failure delivers null with the
 * Failure, so each outcome carries exactly one non-null value.
 */
package io.renbeza.client.config

import io.renbeza.client.onRequest
import io.renbeza.client.CallerCallback
import io.renbeza.client.Capabilities
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.meta.dispatch.callMethod

internal class CapabilitiesCall(
    private val callback: CallerCallback<Capabilities?>,
    private val timeout: Long?
) :
    GetCapabilities, RequestHandlerOnRequest {

    override fun onRequest(request: Request) = callback.onRequest(request)

    override fun onSuccess(request: Request, result: Capabilities) {
        callback.invoke(result, null)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        callback.invoke(null, failure)
    }

    /**
     * This call takes no arguments, so callMethod gets only the call name and the optional
     * timeout.
     */
    override fun toString(): String = callMethod("GetCapabilities.call", timeout)

}
