/*
 * Adapts an ActionDelegate to GetRenbezaKey, resolving the requested key type from the delegate's
 * first argument when the handler is built.
 */
package io.renbeza.client.meta.config

import io.renbeza.client.ActionDelegate
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RenbezaKey
import io.renbeza.client.RenbezaKeyType
import io.renbeza.client.config.GetRenbezaKey
import io.renbeza.client.meta.connect.fromJson
import io.renbeza.client.meta.dispatch.DelegatingActionHandler

internal class RenbezaKeyAction(
        delegate: ActionDelegate
) : DelegatingActionHandler<RenbezaKey>(delegate), GetRenbezaKey {

    /**
     * If arg1 returns null, the value comes instead from fromJson applied to a fixed string. Both
     * are evaluated once, at construction.
     */
    override val type =

            delegate.arg1(RenbezaKeyType::class.java, false) ?: fromJson("missing", RenbezaKeyType::class.java)

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        delegate.callOnFailure(manager, request, failure)
    }

}
