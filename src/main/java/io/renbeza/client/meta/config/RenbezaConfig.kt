/*
 * Adapts an ActionDelegate to ConfigureRenbeza for Store results. It exposes the delegate's first
 * argument as the query and routes candidate store lists to a ConfigureRenbezaOnStoreCallback.
 */
package io.renbeza.client.meta.config

import io.renbeza.client.ActionDelegate
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.config.ConfigureRenbeza
import io.renbeza.client.config.ConfigureRenbezaOnStoreCallback
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.dispatch.DelegatingActionHandler

internal class RenbezaConfig(
    delegate: ActionDelegate
) : DelegatingActionHandler<Store>(delegate), ConfigureRenbeza {

    override val processingUpdates = delegate.processingUpdates
    override val query = delegate.arg1(String::class.java)

    /**
     * Hands the stores and the callback to the inherited dispatchCallback rather than to the
     * delegate.
     */
    override fun onStore(request: Request, stores: List<Store>, callback: ConfigureRenbezaOnStoreCallback) {
        dispatchCallback(request, stores, callback)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        delegate.callOnFailure(manager, request, failure)
    }

    /**
     * The qualified super call selects DelegatingActionHandler's onResult, unlike onFailure, which
     * calls the delegate directly.
     */
    override fun onResult(request: Request, result: Store?, failure: Failure?) = super<DelegatingActionHandler>.onResult(request, result, failure)

}
