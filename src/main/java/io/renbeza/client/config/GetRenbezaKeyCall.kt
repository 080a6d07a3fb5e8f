package io.renbeza.client.config

import io.renbeza.client.meta.dispatch.callMethod
import io.renbeza.client.onRequest
import io.renbeza.client.CallerCallback
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.RenbezaKey
import io.renbeza.client.RenbezaKeyType

/**
 * Request handler for one GetRenbezaKey call. The caller callback gets either the key or a
 * failure, never both, so the result is null whenever a failure is passed.
 */
internal class GetRenbezaKeyCall(
        override val type: RenbezaKeyType,
        private val callback: CallerCallback<RenbezaKey>,
        private val requestId: Long?
) : GetRenbezaKey, RequestHandlerOnRequest {

    override fun onRequest(request: Request) = callback.onRequest(request)

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) =
            callback(null, failure)

    override fun onSuccess(request: Request, result: RenbezaKey) =
            callback(result, null)

    /**
     * The key type is always in the request description, even when requestId is null.
     */
    override fun toString() =
            callMethod("GetRenbezaKey.call", requestId, "type: ${type}")

}
