/*
 * Adapts an ActionDelegate to the ConfigureAtRenbeza contract for Store results. Failures and
 * results are forwarded unchanged to the delegate, and two of the delegate's properties are copied
 * once when the object is built.
 */
package io.renbeza.client.meta.config

import io.renbeza.client.ActionDelegate
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.config.ConfigureAtRenbeza
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.dispatch.DelegatingActionHandler

internal class AtRenbezaConfig(
    delegate: ActionDelegate
) : DelegatingActionHandler<Store>(delegate), ConfigureAtRenbeza {

    /**
     * Both this value and earlyResult are read once at construction, so later changes on the
     * delegate are not seen here.
     */
    override val processingUpdates = delegate.processingUpdates
    override val earlyResult = delegate.earlyResult

    internal fun deliverResult(request: Request, result: Store?, failure: Failure?) {
        delegate.callOnResult(request, result, failure)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        delegate.callOnFailure(manager, request, failure)
    }

    override fun onResult(request: Request, result: Store?, failure: Failure?) {
        delegate.callOnResult(request, result, failure)
    }

}
