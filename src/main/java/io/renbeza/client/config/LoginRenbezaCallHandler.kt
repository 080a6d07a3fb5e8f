/*
 * Runs a blocking login that hands every credential prompt to the supplied
 * LoginRenbezaOnCredentials. Each prompt's request, state, key and continuation pass through
 * unchanged, and the handler answers through that continuation. Request and abort events go to the
 * caller's callback. Success reports the Boolean result with no failure. Failure reports a null
 * result after BlockingAction's own failure handling. Unlike the plain call description, toString
 * adds the force flag next to the timeout.
 */
package io.renbeza.client.config

import io.renbeza.client.onAbort
import io.renbeza.client.onRequest
import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnAbort
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.RenbezaKey
import io.renbeza.client.domain.RenbezaCredentials
import io.renbeza.client.meta.dispatch.BlockingAction
import io.renbeza.client.meta.dispatch.callMethod

/**
 * Blocking login action that asks the supplied LoginRenbezaOnCredentials for credentials whenever
 * the login needs them.
 */
internal class LoginRenbezaCallHandler(
    override val force: Boolean,
    private val callback: CallerCallback<Boolean>,
    private val credentials: LoginRenbezaOnCredentials,
    private val timeout: Long?
) : BlockingAction<Boolean>(), LoginRenbeza, RequestHandlerOnRequest, RequestHandlerOnAbort {

    override fun onRequest(request: Request) {
        callback.onRequest(request)
    }

    override fun onSuccess(request: Request, result: Boolean) {
        callback.invoke(result, null)
    }

    override fun onAbort(request: Request, immediate: Boolean, failure: Failure?) {
        callback.onAbort(request, immediate, failure)
    }

    override fun onCredentials(
        request: Request,
        state: LoginRenbeza.State,
        key: RenbezaKey,
        callback: Action.Callback<RenbezaCredentials>
    ) {
        // Here the parameter named callback shadows the class's caller callback, so only the
        // per-prompt continuation is handed on and the caller callback is left alone.
        credentials.onCredentials(request, state, key, callback)
    }

    override fun onFailure(
        manager: Manager<*>,
        request: Request,
        failure: Failure
    ) {
        super<BlockingAction>.onFailure(manager, request, failure)
        callback.invoke(null, failure)
    }

    override fun toString() =
        callMethod("LoginRenbeza.call", timeout, "force: $force")
}
