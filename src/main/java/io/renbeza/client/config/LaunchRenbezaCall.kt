package io.renbeza.client.config

import io.renbeza.client.CallerCallback
import io.renbeza.client.ClientUtil
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.meta.dispatch.ClientUtils

/**
 * Handler for one LaunchRenbeza call. Success always carries a non-null Boolean, and failure
 * passes null.
 */
internal class LaunchRenbezaCall(
        override val action: String?,
        private val callback: CallerCallback<Boolean>,
        private val requestId: Long?
) : LaunchRenbeza, RequestHandlerOnRequest {

    override fun onRequest(request: Request) = ClientUtil.onRequest(callback, request)

    override fun onFailure(manager: Manager<*>, request: Request?, failure: Failure) =
            callback(null, failure)

    override fun onSuccess(request: Request?, result: Boolean) =
            callback(result, null)

    /**
     * With a null action the description carries no detail.
     */
    override fun toString() =
            ClientUtils.toRequestString(this, "LaunchRenbeza.call", requestId, action?.let { "action: '${action}'" })

}
