/*
 * Adapts the login-at action onto its ActionDelegate. The flags are read from the delegate once at
 * construction, and failures and results are forwarded straight back to it, with results passing
 * through deliverResult.
 */
package io.renbeza.client.meta.config

import io.renbeza.client.ActionDelegate
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.config.LoginAtRenbeza
import io.renbeza.client.meta.dispatch.DelegatingActionHandler

internal class LoginAtRenbezaAction constructor(delegate: ActionDelegate) : DelegatingActionHandler<Boolean>(delegate), LoginAtRenbeza {

    override val processingUpdates: Boolean = delegate.processingUpdates
    override val earlyResult: Boolean = delegate.earlyResult
    /**
     * Takes the first argument as a Boolean and falls back to false when arg1 yields null.
     */
    override val force: Boolean = delegate.arg1(Boolean::class.java) ?: false

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        delegate.callOnFailure(manager, request, failure)
    }

    override fun onResult(request: Request, result: Boolean?, failure: Failure?) {
        deliverResult(request, result as Boolean?, failure)
    }

    /**
     * Reachable from within the module, this hands a result to the delegate without going through
     * onResult.
     */
    internal fun deliverResult(request: Request, result: Boolean?, failure: Failure?) {
        delegate.callOnResult(request, result, failure)
    }

}
