/*
 * Adapts the login action onto its ActionDelegate. Failures go straight to the delegate, results
 * go through the base handler, and credential requests are packed and dispatched together with
 * their callback.
 */
package io.renbeza.client.meta.config

import android.util.Pair
import io.renbeza.client.Action
import io.renbeza.client.ActionDelegate
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RenbezaKey
import io.renbeza.client.config.LoginRenbeza
import io.renbeza.client.domain.RenbezaCredentials
import io.renbeza.client.meta.dispatch.DelegatingActionHandler

internal class LoginRenbezaAction constructor(delegate: ActionDelegate) : DelegatingActionHandler<Boolean>(delegate), LoginRenbeza {

    /**
     * Read once at construction; the delegate is not consulted again for this value.
     */
    override val processingUpdates: Boolean = delegate.processingUpdates
    override val force: Boolean = delegate.arg1(Boolean::class.java) ?: false

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        delegate.callOnFailure(manager, request, failure)
    }

    /**
     * The qualified super picks the DelegatingActionHandler implementation of onResult explicitly.
     */
    override fun onResult(request: Request, result: Boolean?, failure: Failure?) = super<DelegatingActionHandler>.onResult(request, result, failure)

    /**
     * State and key travel as one android.util.Pair, so dispatchCallback receives a single payload
     * alongside the callback.
     */
    override fun onCredentials(request: Request, state: LoginRenbeza.State, key: RenbezaKey, callback: Action.Callback<RenbezaCredentials>) {
        dispatchCallback(request, Pair(state, key), callback)
    }

}
