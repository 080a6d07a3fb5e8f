/*
 * Passes the events of one LaunchRenbeza request on to the caller callback. The call is described
 * through callMethod with its request id and its optional action.
 */
package io.renbeza.client.config

import io.renbeza.client.meta.dispatch.callMethod
import io.renbeza.client.onRequest
import io.renbeza.client.CallerCallback
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnRequest

/**
 * Handler for one LaunchRenbeza call. Success always carries a non-null Boolean, and failure
 * passes null.
 */
internal class LaunchRenbezaCall(
        override val action: String?,
        private val callback: CallerCallback<Boolean>,
        private val requestId: Long?
) : LaunchRenbeza, RequestHandlerOnRequest {

    override fun onRequest(request: Request) = callback.onRequest(request)

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) =
            callback(null, failure)

    override fun onSuccess(request: Request, result: Boolean) =
            callback(result, null)

    /**
     * With a null action the detail argument is null. An action such as "open" is quoted, giving
     * action: 'open'.
     */
    override fun toString() =
            callMethod("LaunchRenbeza.call", requestId, action?.let { "action: '${action}'" })

}
